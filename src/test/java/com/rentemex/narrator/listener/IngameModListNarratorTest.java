/*
 * Opens the in-game mod options screen and checks the spoken title and the single option row,
 * whose parts are spoken joined with commas.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.client.GuiIngameModOptions;

import org.junit.BeforeClass;
import org.junit.Test;

public class IngameModListNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleAndTheOptionRow() throws Exception {
    TestGame.show(new GuiIngameModOptions(null));
    TestGame.pointAt(212, 18);
    TestGame.awaitSpokenWhileRunning("Mod Options");
    // The list is 150 wide from x 10, its row 35 high from y 32.
    TestGame.pointAt(50, 40);
    TestGame.awaitSpokenWhileRunning("Test 1, TEST 2, DISABLED");
  }
}
