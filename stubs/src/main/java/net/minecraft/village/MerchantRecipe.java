// Stand-in for the game's MerchantRecipe: one villager trade, up to two items bought for one sold.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe {

    public ItemStack func_77394_a() {
        return null;
    }

    public ItemStack func_77396_b() {
        return null;
    }

    public ItemStack func_77397_d() {
        return null;
    }
}
