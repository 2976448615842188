// Stand-in for the game's Slot: one slot of a container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {

    public ItemStack func_75211_c() {
        return null;
    }

    public boolean func_75216_d() {
        return false;
    }
}
