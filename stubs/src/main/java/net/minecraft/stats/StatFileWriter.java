// Stand-in for the game's StatFileWriter: the player's statistic values and unlocked achievements.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class StatFileWriter {

    protected final Map<StatBase, Integer> field_150875_a = new HashMap<StatBase, Integer>();

    /**
     * Unlocked: its value is above 0.
     */
    public boolean func_77443_a(Achievement achievement) {
        return func_77444_a(achievement) > 0;
    }

    /**
     * Can be unlocked: it has no parent or the parent is unlocked.
     */
    public boolean func_77442_b(Achievement achievement) {
        return achievement.field_75992_c == null || func_77443_a(achievement.field_75992_c);
    }

    /**
     * How many of its ancestors, nearest first, are still locked before an unlocked one; 0 when
     * it is unlocked itself.
     */
    public int func_150874_c(Achievement achievement) {
        if (func_77443_a(achievement)) {
            return 0;
        }
        int locked = 0;
        for (Achievement parent = achievement.field_75992_c; parent != null && !func_77443_a(parent); parent = parent.field_75992_c) {
            locked++;
        }
        return locked;
    }

    /**
     * Sets the player's value of the statistic, as the server's statistics packet does.
     */
    public void func_150873_a(EntityPlayer player, StatBase stat, int value) {
        field_150875_a.put(stat, value);
    }

    public int func_77444_a(StatBase stat) {
        Integer value = field_150875_a.get(stat);
        return value == null ? 0 : value;
    }
}
