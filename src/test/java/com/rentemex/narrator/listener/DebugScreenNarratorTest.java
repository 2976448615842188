/*
 * Checks that, with the F3 overlay and chat open, resting on an overlay line speaks that line,
 * here one line in each column.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;

import org.junit.BeforeClass;
import org.junit.Test;

public class DebugScreenNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void withF3AndChatOpenRestingOnAnOverlayLineSpeaksIt() throws Exception {
    // From x -3.25 the block is floor(-3.25) = -4, its chunk is -4 >> 4 = -1 and its place in that
    // chunk is -4 & 15 = 12, as the expected line reads.
    TestGame.player().func_70107_b(-3.25, 64.0, 8.0);
    Minecraft.func_71410_x().field_71474_y.field_74330_P = true;
    TestGame.show(new GuiChat());
    // Left column, row 6: the x line.
    TestGame.pointAt(20, 66);
    TestGame.awaitSpokenWhileRunning("x: -3.25000 (-4) // c: -1 (12)");
    // Right column, row 3: the mod count under the memory lines.
    TestGame.pointAt(330, 36);
    TestGame.awaitSpokenWhileRunning("1 mods loaded, 1 mods active");
  }
}
