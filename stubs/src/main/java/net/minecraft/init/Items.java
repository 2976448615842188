// Stand-in for the game's Items: the game's items. Only the enchanted book is made.
package net.minecraft.init;

import net.minecraft.item.ItemEnchantedBook;

public class Items {

    public static ItemEnchantedBook field_151134_bR = (ItemEnchantedBook) new ItemEnchantedBook().func_77655_b("enchantedBook");
}
