// Stand-in for the game's IMerchant: a villager's trades.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;

public interface IMerchant {
    MerchantRecipeList func_70934_b(EntityPlayer player);
}
