// Stand-in for the game's Item: a kind of item.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

public class Item {

    public static Item func_150898_a(Block block) {
        return null;
    }

    public CreativeTabs func_77640_w() {
        return null;
    }
}
