package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.GuiEditArray;
import cpw.mods.fml.client.config.GuiSelectString;
import cpw.mods.fml.client.config.IConfigElement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTitlesButtonsWithTooltipsAndEachRowsParts() throws Exception {
    Configuration config = new Configuration(new File(TestGame.dir, "config/example.cfg"));
    config.get("general", "fastMode", true, "Skips the intro.");
    config.get("general", "playerName", "Steve");
    config.get("general", "servers", "").comment = "The servers to list.";
    GuiConfig screen = TestGame.show(new GuiConfig(null, new ConfigElement(config.getCategory("general")).getChildElements(),
        "example", false, false, "Example settings", "general"));
    hover(213, 10, "Example settings");
    hover(213, 20, "general");
    // The bottom line from x -15: Done 100, undo all 110, reset all 134, apply globally.
    hover(150, 220, "Undo changes. Undo all changes on this screen.");
    hover(250, 220, "Reset to default. Reset all values on this screen to their defaults.");
    hover(380, 220, "Apply globally. Undo and reset apply to the child screens too.");
    // Rows of 20 from y 37; controls from x 141 (labels 60 wide from 73), undo at 309, reset at 331.
    hover(200, 45, "true");
    hover(200, 65, "Steve");
    hover(315, 45, "Undo changes");
    hover(340, 65, "Reset to default");
    hover(100, 45, "fastMode Skips the intro.");

    IConfigElement servers = screen.configElements.get(2);
    TestGame.show(new GuiEditArray(screen, servers, 2, new Object[] {"alpha", "beta"}, true));
    hover(213, 30, "servers The servers to list.");
    // Rows of 20 from y 47: a field from x 107, "+" at 275, "x" at 297.
    hover(150, 52, "alpha");
    hover(280, 72, "Add a new entry above");
    hover(300, 52, "Remove this entry");

    // A java.util map, as FML's callers hand in: the listener reads its entries' getValue by
    // reflection, which the game's Java allows.
    Map<Object, String> difficulties = new HashMap<Object, String>();
    difficulties.put(0, "Peaceful");
    difficulties.put(1, "Easy");
    difficulties.put(2, "Normal");
    TestGame.show(new GuiSelectString(screen, screen.configElements.get(1), 1, difficulties, 0, true));
    // Rows of 11 from y 47.
    hover(213, 61, "Easy");
  }
}
