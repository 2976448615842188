// Stand-in for the game's InventoryPlayer: the player's inventory and selected hotbar slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {

    public int field_70461_c;

    public ItemStack func_70301_a(int index) {
        return null;
    }
}
