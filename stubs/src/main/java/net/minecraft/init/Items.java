// Stand-in for the game's Items: the game's items.
package net.minecraft.init;

import net.minecraft.item.ItemEnchantedBook;

public class Items {

    public static ItemEnchantedBook field_151134_bR;
}
