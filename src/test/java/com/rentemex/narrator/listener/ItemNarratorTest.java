package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import java.util.List;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItemNarratorTest {

  static EntityClientPlayerMP player;

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
    player = TestGame.player();
  }

  @Test
  public void restingOnAStackSpeaksItsTooltipWithoutFormattingOrBlankLines() throws Exception {
    // A mod's item with lines of its own under its name.
    Item apple = new Item() {
      @Override
      public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
        lines.add("");
        lines.add("\u00a77When Eaten:");
        lines.add("\u00a79+4 Hunger");
      }
    }.func_77655_b("apple");
    InventoryBasic chest = new InventoryBasic("container.chest", false, 27);
    chest.func_70299_a(0, new ItemStack(apple));
    // The chest screen is at 125, 36; its first slot at 8, 18 in it.
    TestGame.show(new GuiChest(player.field_71071_by, chest));
    TestGame.pointAt(141, 62);
    TestGame.awaitSpokenWhileRunning("Apple, When Eaten: +4 Hunger");
  }

  @Test
  public void onTheCreativeSearchTabTheItemsTabFollows() throws Exception {
    player.field_71075_bZ.field_75098_d = true;
    player.field_71071_by.field_70462_a[0] = new ItemStack(new Item().func_77655_b("swordIron").func_77637_a(CreativeTabs.field_78037_j));
    // The creative screen, 195 by 136, is at 116, 52: the search tab above its right end, the
    // hotbar row at 9, 112 in it.
    TestGame.show(new GuiContainerCreative(player));
    TestGame.pointAt(296, 36);
    TestGame.click();
    TestGame.pointAt(133, 172);
    TestGame.awaitSpokenWhileRunning("Iron Sword, Combat");

    // An enchanted book has no tab of its own: its first enchantment's kind decides.
    ItemStack book = new ItemStack(Items.field_151134_bR);
    book.func_77982_d((NBTTagCompound) JsonToNBT.func_150315_a("{StoredEnchantments:[{id:32s,lvl:1s}]}"));
    player.field_71071_by.field_70462_a[1] = book;
    TestGame.pointAt(151, 172);
    TestGame.awaitSpokenWhileRunning("Enchanted Book, Efficiency I, Tools");
  }
}
