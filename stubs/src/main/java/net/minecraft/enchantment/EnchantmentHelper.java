// Stand-in for the game's EnchantmentHelper: reads the enchantments of an item stack.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class EnchantmentHelper {

    public static Map func_82781_a(ItemStack stack) {
        return new HashMap();
    }
}
