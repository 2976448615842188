/*
 * Builds a Forge GuiConfig screen that shows each category of NarratorConfig.config as one element
 * and marks no change as needing a world or game restart. NarratorConfig.config must already be
 * set, because getAllConfigElements reads it inside the super call.
 */
package com.rentemex.narrator.config;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.config.ConfigElement;

public class GuiNarratorConfig extends GuiConfig {

  private static final String MOD_ID = "narrator";
  /**
   * Localized once, when the class is first loaded.
   */
  private static final String MOD_TITLE =
      StatCollector.func_74838_a("narrator.config.title");

  public GuiNarratorConfig(GuiScreen parentScreen) {
    super(
        parentScreen,
        getAllConfigElements(),
        MOD_ID,
        false, // allRequireWorldRestart
        false, // allRequireMcRestart
        MOD_TITLE);
  }

  private static List<IConfigElement> getAllConfigElements() {
    List<IConfigElement> list = new ArrayList<>();

    for (String categoryName : NarratorConfig.config.getCategoryNames()) {
      list.add(new ConfigElement(NarratorConfig.config.getCategory(categoryName)));
    }

    return list;
  }
}
