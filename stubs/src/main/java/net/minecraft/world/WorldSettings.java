// Stand-in for the game's WorldSettings: the settings of a new world, with the game modes.
package net.minecraft.world;

/**
 * Keeps all five settings but exposes only the hardcore flag, where the game has a getter for
 * each.
 */
public class WorldSettings {

    private final long seed;
    private final GameType gameType;
    private final boolean mapFeaturesEnabled;
    private final boolean hardcoreEnabled;
    private final WorldType terrainType;

    public WorldSettings(long seed, GameType gameType, boolean mapFeaturesEnabled, boolean hardcoreEnabled, WorldType terrainType) {
        this.seed = seed;
        this.gameType = gameType;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcoreEnabled = hardcoreEnabled;
        this.terrainType = terrainType;
    }

    public boolean func_77158_f() {
        return hardcoreEnabled;
    }

    public enum GameType {
        NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2);

        private final int id;

        GameType(int id) {
            this.id = id;
        }

        public int func_77148_a() {
            return id;
        }

        public boolean func_77144_e() {
            return this == SURVIVAL || this == ADVENTURE;
        }
    }
}
