// Stand-in for the game's LanServerDetector: finds worlds opened to LAN.
package net.minecraft.client.network;

public class LanServerDetector {

    public static class LanServer {
        public String func_77487_a() {
            return null;
        }

        public String func_77488_b() {
            return null;
        }
    }
}
