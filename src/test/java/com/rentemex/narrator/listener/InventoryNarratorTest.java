package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.potion.PotionEffect;

import org.junit.BeforeClass;
import org.junit.Test;

public class InventoryNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void survivalInventorySpeaksPotionEffectsAndTheCraftingLabel() throws Exception {
    EntityClientPlayerMP player = TestGame.joinWorld(false);
    player.func_70690_d(new PotionEffect(1, 1800, 1));
    player.func_70690_d(new PotionEffect(8, 1210, 10));
    // With effects the screen moves right to 185, 37; their boxes are 33 apart from 61, 37.
    TestGame.show(new GuiInventory(player));
    hover(80, 47, "Speed II, 1:30");
    hover(80, 80, "Jump Boost 11, 1:00");
    hover(275, 54, "Crafting");
  }

  @Test
  public void creativeInventorySpeaksTheDestroySlotAndTheSearchText() throws Exception {
    EntityClientPlayerMP player = TestGame.joinWorld(false);
    player.field_71075_bZ.field_75098_d = true;
    // 195 by 136, at 116, 52, with the inventory tab below its right end and the search tab
    // above: the destroy slot at 173, 112 and the search field at 82, 6 in it.
    GuiContainerCreative gui = TestGame.show(new GuiContainerCreative(player));
    TestGame.pointAt(296, 202);
    TestGame.click();
    hover(297, 172, "Destroy Item");
    TestGame.pointAt(296, 36);
    TestGame.click();
    gui.field_147062_A.func_146180_a("sword");
    hover(208, 62, "sword");
  }
}
