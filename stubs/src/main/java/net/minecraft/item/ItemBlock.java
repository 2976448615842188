// Stand-in for the game's ItemBlock: the item of a block, named after the block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }
}
