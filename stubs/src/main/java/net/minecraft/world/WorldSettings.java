// Stand-in for the game's WorldSettings: the settings of a new world, with the game modes.
package net.minecraft.world;

public class WorldSettings {

    public enum GameType {
        NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2);

        private final int id;

        GameType(int id) {
            this.id = id;
        }

        public int func_77148_a() {
            return id;
        }
    }
}
