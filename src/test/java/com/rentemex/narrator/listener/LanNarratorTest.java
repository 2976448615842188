/*
 * Opens the LAN sharing screen and checks that the title and the subtitle are spoken as their
 * untranslated keys at their centred spots.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiShareToLan;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleAndTheSubtitle() throws Exception {
    TestGame.show(new GuiShareToLan());
    TestGame.hover(213, 53, "lanServer.title");
    TestGame.hover(213, 85, "lanServer.otherPlayers");
  }
}
