// Stand-in for the game's Enchantment: an enchantment, listed by id in field_77331_b.
package net.minecraft.enchantment;

public class Enchantment {

    public static final Enchantment[] field_77331_b = new Enchantment[256];

    public EnumEnchantmentType field_77351_y;
}
