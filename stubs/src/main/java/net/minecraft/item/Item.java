// Stand-in for the game's Item: a kind of item.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;

public class Item {

    private CreativeTabs field_77701_a;
    protected String field_77774_bZ;

    /**
     * The game's items by id and name, as the game registers them at start.
     */
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    /**
     * The item registered under the block's id.
     */
    public static Item func_150898_a(Block block) {
        return func_150899_d(Block.func_149682_b(block));
    }

    public CreativeTabs func_77640_w() {
        return field_77701_a;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.field_77701_a = tab;
        return this;
    }

    public Item func_77655_b(String name) {
        this.field_77774_bZ = name;
        return this;
    }

    public String func_77667_c(ItemStack stack) {
        return "item." + field_77774_bZ;
    }

    /**
     * The translated name of "<unlocalized name>.name".
     */
    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /**
     * Adds the item's own lines to its tooltip below the name; a plain item has none.
     */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
    }
}
