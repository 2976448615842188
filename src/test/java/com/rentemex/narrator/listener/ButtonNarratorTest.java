package com.rentemex.narrator.listener;

import static org.junit.Assert.assertEquals;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiYesNo;

import org.junit.BeforeClass;
import org.junit.Test;

public class ButtonNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    // The config screen's own listener is off, so that nothing else speaks its buttons.
    TestGame.start("listeners_enabled {\n S:enableConfigListener=false\n}");
  }

  private static void assertSilentAt(int x, int y) throws Exception {
    TestGame.pointAt(x, y);
    TestGame.clearSpoken();
    assertEquals(Collections.emptyList(), TestGame.runFor(500));
  }

  @Test
  public void speaksTheLabelOfAVisibleButtonOnAnyScreenButAConfigScreen() throws Exception {
    TestGame.show(new GuiYesNo(null, "Delete?", "", 0));
    TestGame.hover(100, 140, "gui.yes");
    TestGame.hover(300, 140, "gui.no");

    // The map type button is hidden until "More World Options" is opened.
    TestGame.show(new GuiCreateWorld(null));
    assertSilentAt(350, 105);

    GuiConfig config = TestGame.show(new GuiConfig(null, new ArrayList<IConfigElement>(), "narrator", false, false, "Narrator"));
    GuiButton done = TestGame.<List<GuiButton>>get(config, "field_146292_n").get(0);
    assertSilentAt(done.field_146128_h + 10, done.field_146129_i + 10);
  }

  @Test
  public void speaksTheCreateWorldScreensGameModeAndOptionInfo() throws Exception {
    TestGame.show(new GuiCreateWorld(null));
    TestGame.hover(150, 152, "selectWorld.gameMode.survival.line1 selectWorld.gameMode.survival.line2");

    GuiCreateWorld screen = new GuiCreateWorld(null);
    TestGame.set(screen, "field_146344_y", true);
    // Amplified, the fourth world type.
    TestGame.set(screen, "field_146331_K", 3);
    TestGame.show(screen);
    TestGame.hover(80, 125, "selectWorld.mapFeatures.info");
    TestGame.hover(80, 175, "selectWorld.allowCommands.info");
    // The second line of the info wrapped to the map type button's width, below it.
    TestGame.hover(250, 134, "Notice: Just for fun, requires beefy computer");
  }
}
