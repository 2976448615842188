// Stand-in for the game's InventoryPlayer: the player's inventory (36 slots, the first nine the
// hotbar, then four of armour) and selected hotbar slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {

    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    public ItemStack func_70301_a(int index) {
        ItemStack[] stacks = field_70462_a;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = field_70460_b;
        }
        return stacks[index];
    }

    public void func_70299_a(int index, ItemStack stack) {
        ItemStack[] stacks = field_70462_a;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = field_70460_b;
        }
        stacks[index] = stack;
    }

    public String func_145825_b() {
        return "container.inventory";
    }

    public boolean func_145818_k_() {
        return false;
    }
}
