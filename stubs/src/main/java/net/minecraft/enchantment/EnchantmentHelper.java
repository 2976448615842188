// Stand-in for the game's EnchantmentHelper: reads the enchantments of an item stack.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {

    /**
     * The stack's enchantments in tag order, id to level; an enchanted book's are those it stores.
     */
    public static Map func_82781_a(ItemStack stack) {
        Map enchantments = new LinkedHashMap();
        NBTTagList list = stack.func_77942_o() ? stack.func_77978_p().func_150295_c("ench", 10) : null;
        if (stack.func_77973_b() == Items.field_151134_bR) {
            list = Items.field_151134_bR.func_92110_g(stack);
        }
        for (int i = 0; list != null && i < list.func_74745_c(); i++) {
            enchantments.put((int) list.func_150305_b(i).func_74765_d("id"), (int) list.func_150305_b(i).func_74765_d("lvl"));
        }
        return enchantments;
    }
}
