// Stand-in for the game's StatCrafting: a statistic counting one item or block.
package net.minecraft.stats;

import net.minecraft.item.Item;
import net.minecraft.util.IChatComponent;

public class StatCrafting extends StatBase {

    private final Item field_150960_a;

    public StatCrafting(String id, IChatComponent name, Item item) {
        super(id, name);
        field_150960_a = item;
    }

    public Item func_150959_a() {
        return field_150960_a;
    }
}
