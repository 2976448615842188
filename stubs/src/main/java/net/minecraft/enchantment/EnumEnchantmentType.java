// Stand-in for the game's EnumEnchantmentType: the kinds of item an enchantment applies to.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    armor, armor_feet, armor_legs, armor_torso, armor_head, weapon, digger, fishing_rod, breakable, bow
}
