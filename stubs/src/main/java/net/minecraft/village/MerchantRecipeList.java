// Stand-in for the game's MerchantRecipeList: a villager's list of trades.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList {
}
