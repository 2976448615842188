/*
 * Opens the snooper, options, sound, chat, video and stream-unavailable screens and checks with
 * hover the spoken titles, wrapped text and option buttons. Some button positions are only set
 * while the game draws a frame, so the video test places them by hand before pointing.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;


import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.client.gui.stream.GuiStreamUnavailable;
import net.minecraft.client.settings.GameSettings;

import org.junit.BeforeClass;
import org.junit.Test;

public class OptionsNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheSnooperDescriptionTitleAndDataRows() throws Exception {
    // Sorted by name, os_name takes the row 84 to 94 and version the row 94 to 104, where the test
    // points at y 98.
    Minecraft.func_71410_x().func_71378_E().func_152768_a("version", "1.7.10");
    Minecraft.func_71410_x().func_71378_E().func_152768_a("os_name", "Linux");
    TestGame.show(new GuiSnooper(null, Minecraft.func_71410_x().field_71474_y));
    // The second of the description's three lines (66 glyphs each) speaks all of it.
    TestGame.hover(213, 34, "We want to always improve Minecraft and, to help us do that, we'd like to collect some "
        + "information. This lets us know what hardware to support and where the big problems are.");
    TestGame.hover(213, 10, "options.snooper.title");
    // Rows of 10 from 84, sorted by name.
    TestGame.hover(20, 98, "version: 1.7.10");
  }

  @Test
  public void speaksTheSettingsScreensTitlesAndTheVideoOptionButtons() throws Exception {
    GameSettings settings = Minecraft.func_71410_x().field_71474_y;
    TestGame.show(new GuiOptions());
    TestGame.hover(213, 17, "options.title");
    TestGame.show(new GuiScreenOptionsSounds());
    TestGame.hover(213, 17, "options.sounds.title");
    TestGame.show(new ScreenChatOptions(null, settings));
    // The nine chat options fill five rows of 24 from 40, ending at 160, so the multiplayer
    // heading is checked below them at 170.
    TestGame.hover(213, 22, "options.chat.title");
    // Below the nine chat options' five rows of 24 from 40.
    TestGame.hover(213, 170, "options.multiplayer.title");

    GuiVideoSettings video = TestGame.show(new GuiVideoSettings(null, settings));
    // Both buttons of the first row get y 36 before the test points at them. At a height of 20
    // they span 36 to 56, covering the points at y 45 on the left and right.
    TestGame.hover(213, 7, "options.videoTitle");
    // The game sets the row's buttons to the row's y (32 + 4) as it draws it.
    Object row = ((GuiListExtended) TestGame.get(video, "field_146501_h")).func_148180_b(0);
    ((GuiButton) TestGame.get(row, "field_148323_b")).field_146129_i = 36;
    ((GuiButton) TestGame.get(row, "field_148324_c")).field_146129_i = 36;
    TestGame.hover(100, 45, "3D Anaglyph: OFF");
    TestGame.hover(300, 45, "View Bobbing: ON");
  }

  @Test
  public void speaksTheStreamUnavailableTitleAndReasons() throws Exception {
    // The Mac reason takes two lines starting at 93; the point at 106, below the first line's
    // start, still expects the whole reason as one text.
    TestGame.show(new GuiStreamUnavailable(null, GuiStreamUnavailable.Reason.UNSUPPORTED_OS_MAC));
    // Two lines of reason from 93, the title two lines above.
    TestGame.hover(213, 77, "stream.unavailable.title");
    TestGame.hover(213, 106, "Unfortunately in-game Twitch broadcasting requires Mac OS X 10.7 (Lion) or higher.");
  }
}
