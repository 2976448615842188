// Stand-in for the game's ItemStack: a number of one item, with its damage value.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemStack {

    public int field_77994_a;
    private Item field_151002_e;
    private int field_77991_e;
    public NBTTagCompound field_77990_d;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int stackSize, int damage) {
        this.field_151002_e = item;
        this.field_77994_a = stackSize;
        this.field_77991_e = damage;
    }

    /**
     * The stack saved in the tag (id, Count, Damage and its own tag), or null for an unknown item.
     */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack(Item.func_150899_d(tag.func_74765_d("id")), tag.func_74771_c("Count"), Math.max(0, tag.func_74765_d("Damage")));
        if (tag.func_150297_b("tag", 10)) {
            stack.field_77990_d = tag.func_74775_l("tag");
        }
        return stack.field_151002_e != null ? stack : null;
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    /**
     * Whether both are null, or of the same item, size and damage.
     */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.field_77994_a == b.field_77994_a && a.field_151002_e == b.field_151002_e && a.field_77991_e == b.field_77991_e;
    }

    public Item func_77973_b() {
        return field_151002_e;
    }

    /**
     * The name given in the tag's display compound, else the item's name.
     */
    public String func_82833_r() {
        if (func_82837_s()) {
            return field_77990_d.func_74775_l("display").func_74779_i("Name");
        }
        return field_151002_e.func_77653_i(this);
    }

    public boolean func_82837_s() {
        return field_77990_d != null && field_77990_d.func_74775_l("display").func_150297_b("Name", 8);
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_151002_e, field_77994_a, field_77991_e);
        if (field_77990_d != null) {
            copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        }
        return copy;
    }

    /**
     * The tooltip: the display name, then the item's own lines and the lore of its tag.
     */
    public List func_82840_a(EntityPlayer player, boolean advanced) {
        List lines = new ArrayList();
        // A given name is shown in italics ("§o", then "§r"); lore lines in dark purple italics.
        lines.add(func_82837_s() ? "\u00a7o" + func_82833_r() + "\u00a7r" : func_82833_r());
        field_151002_e.func_77624_a(this, player, lines, advanced);
        if (field_77990_d != null) {
            NBTTagList lore = field_77990_d.func_74775_l("display").func_150295_c("Lore", 8);
            for (int i = 0; i < lore.func_74745_c(); i++) {
                lines.add("\u00a75\u00a7o" + lore.func_150307_f(i));
            }
        }
        return lines;
    }
}
