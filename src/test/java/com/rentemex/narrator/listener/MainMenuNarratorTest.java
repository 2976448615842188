package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiMainMenu;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheSplashEachBrandingLineAndTheCopyright() throws Exception {
    TestGame.show(new GuiMainMenu());
    // The splash is drawn about (w/2 + 90, 70), turned by -20 degrees, scaled and 8 above it.
    TestGame.hover(301, 65, "Made by Notch!");
    // Branding lines from the bottom up, the last one at h - 11.
    TestGame.hover(5, 231, "1 mods loaded, 1 mods active");
    TestGame.hover(5, 221, "Minecraft 1.7.10");
    TestGame.hover(300, 231, "Copyright Mojang AB. Do not distribute!");
  }
}
