/*
 * Each test opens a container screen built on the player's inventory and uses hover to check what
 * the narrator speaks at given screen points. The horse test needs only an empty two-slot chest.
 * The trading test builds a villager with one trade. Its items carry a custom tooltip line and a
 * custom display name, so the expected texts show tooltip lines joined by commas and formatting
 * codes dropped.
 */
package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import java.util.List;

import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.inventory.GuiScreenHorseInventory;
import net.minecraft.entity.NpcMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Both screens are 176 by 166, at 125, 37.
 */
public class MobNarratorTest {

  /**
   * Set once in startGame and shared by both tests, so every screen here is built on the same
   * player's inventory.
   */
  static InventoryPlayer inventory;

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
    inventory = TestGame.player().field_71071_by;
  }

  @Test
  public void horseInventorySpeaksBothTitles() throws Exception {
    // The server names a horse's chest after the horse.
    TestGame.show(new GuiScreenHorseInventory(inventory, new InventoryBasic("Horse", true, 2)));
    // With the screen's corner at 125, 37, this point is 10 right and 8 down inside it, where the
    // chest title is drawn.
    hover(135, 45, "Horse");
    hover(135, 112, "Inventory");
  }

  @Test
  public void tradingScreenSpeaksItsLabelsAndTheShownTradesItems() throws Exception {
    Item sword = new Item() {
      @Override
      public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
        // A tooltip line led by a colour code; the expected speech drops the code and joins the
        // line to the item name with a comma.
        lines.add("\u00a79+6 Attack Damage");
      }
    }.func_77655_b("swordIron");
    // A renamed book: its name is shown as "\u00a7oLucky Charm\u00a7r".
    ItemStack charm = new ItemStack(new Item().func_77655_b("book"));
    charm.func_77982_d(new NBTTagCompound());
    charm.func_77978_p().func_74782_a("display", new NBTTagCompound());
    charm.func_77978_p().func_74775_l("display").func_74778_a("Name", "Lucky Charm");
    MerchantRecipeList recipes = new MerchantRecipeList();
    // The emerald and the renamed book are the two costs and the sword is the result, so all three
    // appear in the shown trade.
    recipes.add(new MerchantRecipe(new ItemStack(new Item().func_77655_b("emerald")), charm, new ItemStack(sword)));
    NpcMerchant villager = new NpcMerchant();
    villager.func_70930_a(recipes);
    TestGame.show(new GuiMerchant(inventory, villager));
    hover(200, 45, "Villager");
    hover(135, 112, "Inventory");
    // The trade's slots are checked at x 165, 191 and 249, that is 40, 66 and 124 past the
    // screen's left edge at 125, all at y 67.
    hover(165, 67, "Emerald");
    hover(191, 67, "Lucky Charm");
    hover(249, 67, "Iron Sword, +6 Attack Damage");
  }
}
