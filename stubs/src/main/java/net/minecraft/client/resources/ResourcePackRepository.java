// Stand-in for the game's ResourcePackRepository: the resource packs in the game's folder.
package net.minecraft.client.resources;

public class ResourcePackRepository {

    public static class Entry {
        public String func_110515_d() {
            return null;
        }

        public String func_110519_e() {
            return null;
        }
    }
}
