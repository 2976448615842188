// Stand-in for the game's StatCrafting: a statistic counting one item or block.
package net.minecraft.stats;

import net.minecraft.item.Item;

public class StatCrafting extends StatBase {

    public Item func_150959_a() {
        return null;
    }
}
