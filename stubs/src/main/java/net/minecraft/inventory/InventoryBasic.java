// Stand-in for the game's InventoryBasic: a plain inventory of item stacks, with its title.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

    private String field_70483_a;
    private int field_70481_b;
    private ItemStack[] field_70482_c;
    private boolean field_94051_e;

    public InventoryBasic(String title, boolean customName, int size) {
        this.field_70483_a = title;
        this.field_94051_e = customName;
        this.field_70481_b = size;
        this.field_70482_c = new ItemStack[size];
    }

    public int func_70302_i_() {
        return field_70481_b;
    }

    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < field_70482_c.length ? field_70482_c[index] : null;
    }

    public void func_70299_a(int index, ItemStack stack) {
        // The game also caps a stack above the slot limit of 64 and marks the inventory changed;
        // this stub only stores the stack.
        field_70482_c[index] = stack;
    }

    public String func_145825_b() {
        return field_70483_a;
    }

    public boolean func_145818_k_() {
        return field_94051_e;
    }
}
