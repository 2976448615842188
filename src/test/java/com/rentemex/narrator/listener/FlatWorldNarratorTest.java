package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiCreateFlatWorld;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

import org.junit.BeforeClass;
import org.junit.Test;

public class FlatWorldNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
    register(2, "grass");
    register(3, "dirt");
    register(7, "bedrock");
  }

  /**
   * A block and its item, as the game registers them at start.
   */
  private static void register(int id, String name) {
    Block block = new Block().func_149663_c(name);
    Block.field_149771_c.func_148756_a(id, name, block);
    Item.field_150901_e.func_148756_a(id, name, new ItemBlock(block));
  }

  @Test
  public void speaksTheTitleHeadersAndEachLayerTopFirst() throws Exception {
    TestGame.show(new GuiCreateFlatWorld(new GuiCreateWorld(null), "2;7,3x3,2;1;village"));
    TestGame.hover(213, 11, "createWorld.customize.flat.title");
    TestGame.hover(110, 35, "createWorld.customize.flat.tile");
    TestGame.hover(295, 35, "createWorld.customize.flat.height");
    // Rows 24 high from y 47.
    TestGame.hover(150, 58, "Grass Block: Top - 1");
    TestGame.hover(150, 82, "Dirt: 3");
    TestGame.hover(150, 106, "Bedrock: Bottom - 1");
  }
}
