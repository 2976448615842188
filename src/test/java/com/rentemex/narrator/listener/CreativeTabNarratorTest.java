package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.creativetab.CreativeTabs;

import org.junit.BeforeClass;
import org.junit.Test;

public class CreativeTabNarratorTest {

  static EntityClientPlayerMP player;

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
    player = TestGame.player();
    player.field_71075_bZ.field_75098_d = true;
  }

  @Test
  public void tabsAndThePageTitleSpeakTheirNamesOnEveryPage() throws Exception {
    // The creative screen, 195 by 136, is at 116, 52; its tabs are above and below it, 29 apart.
    TestGame.show(new GuiContainerCreative(player));
    TestGame.pointAt(126, 36);
    TestGame.click();
    hover(215, 35, "Transportation");
    hover(155, 200, "Tools");
    hover(295, 35, "Search Items");
    hover(295, 200, "Survival Inventory");
    hover(130, 60, "Building Blocks");

    // A mod's tab goes to page 1, which the arrow at the top right turns to.
    new CreativeTabs("narrator");
    TestGame.show(new GuiContainerCreative(player));
    TestGame.pointAt(300, 10);
    TestGame.click();
    hover(125, 35, "itemGroup.narrator");
    TestGame.click();
    hover(130, 60, "itemGroup.narrator");
  }
}
