// Stand-in for the game's StatBase: a statistic, with its id, name and value format.
package net.minecraft.stats;

import net.minecraft.util.IChatComponent;

public class StatBase {

    public String field_75975_e;
    private IStatType field_75976_b;

    public IChatComponent func_150951_e() {
        return null;
    }
}
