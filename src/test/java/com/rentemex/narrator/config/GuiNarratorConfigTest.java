package com.rentemex.narrator.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.client.GuiModList;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

public class GuiNarratorConfigTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  static void clickAt(int x, int y) throws Exception {
    TestGame.pointAt(x, y);
    TestGame.click();
  }

  @Test
  public void theModListsConfigButtonOpensTheCategoriesAndDoneKeepsAChangedValue() throws Exception {
    TestGame.show(new GuiModList(null)).selectModIndex(0);
    // Config is below the list, 58 wide (the name "Narrator" and 10) from (10, 240 - 38).
    clickAt(20, 210);
    GuiConfig top = (GuiConfig) Minecraft.func_71410_x().field_71462_r;
    assertEquals(GuiNarratorConfig.class, top.getClass());
    List<String> names = new ArrayList<String>();
    for (IConfigElement element : top.configElements) {
      names.add(element.getName());
    }
    assertEquals(Arrays.asList("general", "listeners_enabled", "listeners_hover_delay"), names);

    // general's row: 300 wide, centred, 4 below the list's top at 23.
    clickAt(213, 30);
    // Its fifth row, enableJoinMessages, 4 + 4 * 20 below the top at 33 (a second title line):
    // a click on its value button sets false.
    clickAt(250, 120);
    // Done, at the left of the bottom line, on the category's screen and then on the mod's.
    clickAt(40, 220);
    clickAt(40, 220);
    assertEquals(GuiModList.class, Minecraft.func_71410_x().field_71462_r.getClass());

    assertFalse(NarratorConfig.enableJoinMessages);
    Configuration next = new Configuration(new File(TestGame.dir, "config/Narrator/Narrator.cfg"));
    assertEquals("false", next.getCategory("general").get("enableJoinMessages").getString());
  }
}
