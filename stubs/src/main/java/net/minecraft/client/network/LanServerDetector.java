// Stand-in for the game's LanServerDetector: finds worlds opened to LAN.
package net.minecraft.client.network;

public class LanServerDetector {

    /**
     * A world opened to LAN, as its announcement names it.
     */
    public static class LanServer {

        private final String field_77492_a;
        private final String field_77490_b;

        public LanServer(String motd, String ipPort) {
            this.field_77492_a = motd;
            this.field_77490_b = ipPort;
        }

        public String func_77487_a() {
            return field_77492_a;
        }

        public String func_77488_b() {
            return field_77490_b;
        }
    }
}
