// Stand-in for the game's MerchantRecipe: one villager trade, up to two items bought for one sold.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe {

    private ItemStack field_77403_a;
    private ItemStack field_77401_b;
    private ItemStack field_77402_c;

    public MerchantRecipe(ItemStack buy, ItemStack secondBuy, ItemStack sell) {
        this.field_77403_a = buy;
        this.field_77401_b = secondBuy;
        this.field_77402_c = sell;
    }

    public ItemStack func_77394_a() {
        return field_77403_a;
    }

    public ItemStack func_77396_b() {
        return field_77401_b;
    }

    public ItemStack func_77397_d() {
        return field_77402_c;
    }
}
