/*
 * Opens the flat world customizing screen on a preset string. It checks the spoken title, the two
 * column headers and one row per layer, listed top layer first.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiCreateFlatWorld;
import net.minecraft.client.gui.GuiCreateWorld;

import org.junit.BeforeClass;
import org.junit.Test;

public class FlatWorldNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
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
