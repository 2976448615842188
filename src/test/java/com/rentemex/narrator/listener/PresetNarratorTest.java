/*
 * Opens the flat-world presets screen and checks with hover its title, its two labels, the preset
 * text box and the first two preset rows.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiCreateFlatWorld;
import net.minecraft.client.gui.GuiFlatPresets;
import net.minecraft.client.gui.GuiTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class PresetNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleLabelsPresetTextAndEachPreset() throws Exception {
    // The box is filled after show, and the hover at y 50 then expects its text verbatim.
    GuiFlatPresets screen = TestGame.show(new GuiFlatPresets(new GuiCreateFlatWorld(null, "")));
    // The superflat screen's preset text, which the game puts in the box.
    TestGame.<GuiTextField>get(screen, "field_146433_u").func_146180_a("3;minecraft:bedrock,2*minecraft:dirt,minecraft:grass;1;village");
    TestGame.hover(213, 11, "createWorld.customize.presets.title");
    TestGame.hover(60, 33, "createWorld.customize.presets.share");
    TestGame.hover(213, 50, "3;minecraft:bedrock,2*minecraft:dirt,minecraft:grass;1;village");
    // Rows 24 high from 84 put Classic Flat at 84 to 108 and the next preset at 108 to 132, hence
    // the points at 95 and 119.
    TestGame.hover(60, 73, "createWorld.customize.presets.list");
    // Rows 24 high from y 84.
    TestGame.hover(150, 95, "Classic Flat");
    TestGame.hover(150, 119, "Tunnelers' Dream");
  }
}
