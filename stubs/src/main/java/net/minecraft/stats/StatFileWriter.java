// Stand-in for the game's StatFileWriter: the player's statistic values and unlocked achievements.
package net.minecraft.stats;

public class StatFileWriter {

    public boolean func_77443_a(Achievement achievement) {
        return false;
    }

    public boolean func_77442_b(Achievement achievement) {
        return false;
    }

    public int func_150874_c(Achievement achievement) {
        return 0;
    }

    public int func_77444_a(StatBase stat) {
        return 0;
    }
}
