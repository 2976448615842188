package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiWinGame;

import org.junit.BeforeClass;
import org.junit.Test;

public class EndPoemNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void openingTheEndPoemSpeaksItsLinesAndTheCredits() throws Exception {
    TestGame.show(new GuiWinGame());
    // The stand-in's texts/end.txt and credits.txt: each line is followed by a blank one and eight
    // more come before the credits; all are joined with spaces.
    TestGame.awaitSpoken("Minecraft.    The player has reached the end of the game.  It hears us nnnmmmnnn now."
        + "          Credits    Stand-in Studio  Developer ");
  }
}
