// Stand-in for the game's IInventory: anything holding item stacks, with its name.
package net.minecraft.inventory;

public interface IInventory {
    int func_70302_i_();

    String func_145825_b();

    boolean func_145818_k_();
}
