// Stand-in for the game's StatList: the game's statistics, general and per item or block.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.List;

public class StatList {

    public static List field_75941_c = new ArrayList();
    public static List field_75939_e = new ArrayList();
    public static final StatBase[] field_75928_D = new StatBase[32000];
    public static final StatBase[] field_75929_E = new StatBase[32000];
    public static final StatBase[] field_75930_F = new StatBase[32000];

    public static StatBase func_151177_a(String id) {
        return null;
    }
}
