/*
 * Checks the death screen's spoken title and score in a normal world. It then checks the title and
 * the hardcore line after joining a hardcore one, with joinWorld's flag choosing which kind of
 * world.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiGameOver;

import org.junit.BeforeClass;
import org.junit.Test;

public class DeathScreenNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleTheScoreAndInHardcoreTheInfoLine() throws Exception {
    // The 7 given to the joined player here is the number the score line is expected to speak.
    TestGame.joinWorld(false).func_85040_s(7);
    TestGame.show(new GuiGameOver());
    TestGame.pointAt(213, 66);
    TestGame.awaitSpokenWhileRunning("You died!");
    TestGame.pointAt(213, 103);
    TestGame.awaitSpokenWhileRunning("Score: 7");

    TestGame.joinWorld(true);
    TestGame.show(new GuiGameOver());
    TestGame.pointAt(213, 66);
    TestGame.awaitSpokenWhileRunning("Game over!");
    TestGame.pointAt(213, 147);
    TestGame.awaitSpokenWhileRunning("You cannot respawn in hardcore mode!");
  }
}
