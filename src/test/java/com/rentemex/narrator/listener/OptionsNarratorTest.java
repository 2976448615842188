package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import java.lang.reflect.Field;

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

  static Object field(Object owner, Class<?> declaring, String name) throws Exception {
    Field field = declaring.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  static void at(int x, int y, String text) throws Exception {
    TestGame.pointAt(x, y);
    TestGame.awaitSpokenWhileRunning(text);
  }

  @Test
  public void speaksTheSnooperDescriptionTitleAndDataRows() throws Exception {
    Minecraft.func_71410_x().func_71378_E().func_152768_a("version", "1.7.10");
    Minecraft.func_71410_x().func_71378_E().func_152768_a("os_name", "Linux");
    TestGame.show(new GuiSnooper(null, Minecraft.func_71410_x().field_71474_y));
    // The second of the description's three lines (66 glyphs each) speaks all of it.
    at(213, 34, "We want to always improve Minecraft and, to help us do that, we'd like to collect some "
        + "information. This lets us know what hardware to support and where the big problems are.");
    at(213, 10, "options.snooper.title");
    // Rows of 10 from 84, sorted by name.
    at(20, 98, "version: 1.7.10");
  }

  @Test
  public void speaksTheSettingsScreensTitlesAndTheVideoOptionButtons() throws Exception {
    GameSettings settings = Minecraft.func_71410_x().field_71474_y;
    TestGame.show(new GuiOptions());
    at(213, 17, "options.title");
    TestGame.show(new GuiScreenOptionsSounds());
    at(213, 17, "options.sounds.title");
    TestGame.show(new ScreenChatOptions(null, settings));
    at(213, 22, "options.chat.title");
    // Below the nine chat options' five rows of 24 from 40.
    at(213, 170, "options.multiplayer.title");

    GuiVideoSettings video = TestGame.show(new GuiVideoSettings(null, settings));
    at(213, 7, "options.videoTitle");
    // The game sets the row's buttons to the row's y (32 + 4) as it draws it.
    Object row = ((GuiListExtended) field(video, GuiVideoSettings.class, "field_146501_h")).func_148180_b(0);
    ((GuiButton) field(row, row.getClass(), "field_148323_b")).field_146129_i = 36;
    ((GuiButton) field(row, row.getClass(), "field_148324_c")).field_146129_i = 36;
    at(100, 45, "3D Anaglyph: OFF");
    at(300, 45, "View Bobbing: ON");
  }

  @Test
  public void speaksTheStreamUnavailableTitleAndReasons() throws Exception {
    TestGame.show(new GuiStreamUnavailable(null, GuiStreamUnavailable.Reason.UNSUPPORTED_OS_MAC));
    // Two lines of reason from 93, the title two lines above.
    at(213, 77, "stream.unavailable.title");
    at(213, 106, "Unfortunately in-game Twitch broadcasting requires Mac OS X 10.7 (Lion) or higher.");
  }
}
