// Stand-in for the game's StatList: the game's statistics, general and per item or block.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatList {

    /**
     * Every registered statistic, and each by its id.
     */
    public static List field_75940_b = new ArrayList();
    protected static Map field_75942_a = new HashMap();
    public static List field_75941_c = new ArrayList();
    /**
     * The use statistics of the items that are not blocks.
     */
    public static List field_75938_d = new ArrayList();
    public static List field_75939_e = new ArrayList();
    public static final StatBase[] field_75928_D = new StatBase[32000];
    public static final StatBase[] field_75929_E = new StatBase[32000];
    public static final StatBase[] field_75930_F = new StatBase[32000];

    public static StatBase func_151177_a(String id) {
        return (StatBase) field_75942_a.get(id);
    }
}
