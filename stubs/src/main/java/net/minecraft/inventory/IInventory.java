// Stand-in for the game's IInventory: anything holding item stacks, with its name.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    void func_70299_a(int index, ItemStack stack);

    String func_145825_b();

    boolean func_145818_k_();
}
