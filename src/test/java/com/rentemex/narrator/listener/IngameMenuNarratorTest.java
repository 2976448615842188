/*
 * Opens the pause menu and checks that resting on its title at 213, 43 speaks "Game menu".
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiIngameMenu;

import org.junit.BeforeClass;
import org.junit.Test;

public class IngameMenuNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void restingOnThePauseMenuTitleSpeaksIt() throws Exception {
    TestGame.show(new GuiIngameMenu());
    TestGame.pointAt(213, 43);
    TestGame.awaitSpokenWhileRunning("Game menu");
  }
}
