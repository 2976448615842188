// Stand-in for the game's ItemStack: a number of one item, with its damage value.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {

    public int field_77994_a;
    private Item field_151002_e;
    private int field_77991_e;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int stackSize, int damage) {
        this.field_151002_e = item;
        this.field_77994_a = stackSize;
        this.field_77991_e = damage;
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        return null;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return false;
    }

    public Item func_77973_b() {
        return field_151002_e;
    }

    public String func_82833_r() {
        return null;
    }

    public ItemStack func_77946_l() {
        return null;
    }

    public List func_82840_a(EntityPlayer player, boolean advanced) {
        return new ArrayList();
    }
}
