// Stand-in for the game's WorldInfo: a world's saved settings.
package net.minecraft.world.storage;

import net.minecraft.world.WorldSettings;

public class WorldInfo {

    private final String levelName;
    private final boolean hardcore;

    public WorldInfo(WorldSettings settings, String levelName) {
        this.levelName = levelName;
        this.hardcore = settings.func_77158_f();
    }

    public boolean func_76093_s() {
        return hardcore;
    }
}
