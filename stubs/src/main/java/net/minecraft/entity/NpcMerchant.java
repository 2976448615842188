// Stand-in for the game's NpcMerchant: the client's copy of a villager, with the trades it was sent.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;

public class NpcMerchant implements IMerchant {

    private MerchantRecipeList field_70937_b;

    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        return field_70937_b;
    }

    public void func_70930_a(MerchantRecipeList recipes) {
        this.field_70937_b = recipes;
    }
}
