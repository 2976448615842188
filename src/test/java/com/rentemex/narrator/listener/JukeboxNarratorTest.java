/*
 * Checks that starting a record speaks its now-playing overlay, and that a second record started
 * after the first message's time is announced as well.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

public class JukeboxNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void aRecordStartingSpeaksTheNowPlayingOverlay() throws Exception {
    TestGame.frame();
    Minecraft.func_71410_x().field_71456_v.func_73833_a("C418 - cat");
    TestGame.awaitSpokenWhileRunning("Now playing: C418 - cat");
    // The message shows for 60 ticks; the next record after it is announced too.
    for (int tick = 0; tick < 60; tick++) {
      TestGame.frame();
    }
    Minecraft.func_71410_x().field_71456_v.func_73833_a("C418 - mall");
    TestGame.awaitSpokenWhileRunning("Now playing: C418 - mall");
  }
}
