/*
 * With chat open, resting at the top centre speaks the boss name, and resting at the experience
 * level's number speaks the level.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.boss.BossStatus;

import org.junit.BeforeClass;
import org.junit.Test;

public class HudNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void withChatOpenSpeaksTheBossNameAndTheXpLevel() throws Exception {
    TestGame.player().field_71068_ca = 30;
    // The leading section sign and "d" form a formatting code, and the expected text leaves them
    // out.
    BossStatus.field_82827_c = "\u00a7dEnder Dragon";
    BossStatus.field_82826_b = 100;
    TestGame.show(new GuiChat());
    TestGame.pointAt(213, 5);
    TestGame.awaitSpokenWhileRunning("Ender Dragon");
    TestGame.pointAt(212, 209);
    TestGame.awaitSpokenWhileRunning("30");
  }
}
