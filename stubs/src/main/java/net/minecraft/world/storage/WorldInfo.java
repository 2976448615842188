// Stand-in for the game's WorldInfo: a world's saved settings.
package net.minecraft.world.storage;

public class WorldInfo {

    public boolean func_76093_s() {
        return false;
    }
}
