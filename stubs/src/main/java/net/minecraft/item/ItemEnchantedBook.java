// Stand-in for the game's ItemEnchantedBook: the enchanted book item.
package net.minecraft.item;

public class ItemEnchantedBook extends Item {
}
