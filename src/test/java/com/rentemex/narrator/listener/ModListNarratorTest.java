package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.client.GuiModList;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.ModMetadata;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class ModListNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  /**
   * Forge, listed by FML before the mods, with the metadata it gives itself.
   */
  static ModContainer forge() {
    final ModMetadata meta = new ModMetadata();
    meta.modId = "Forge";
    meta.name = "Minecraft Forge";
    meta.version = "10.13.4.1614";
    meta.credits = "Made possible with help from many people";
    meta.authorList = Arrays.asList("LexManos", "Eloraam", "Spacetoad");
    meta.description = "Minecraft Forge is a common open source API allowing a broad range of mods to work cooperatively "
        + "together. It allows many mods to be created without them editing the main Minecraft code.";
    meta.url = "http://MinecraftForge.net";
    meta.logoFile = "/forge_logo.png";
    return new ModContainer() {
      public String getModId() {
        return meta.modId;
      }

      public String getName() {
        return meta.name;
      }

      public String getVersion() {
        return meta.version;
      }

      public String getDisplayVersion() {
        return meta.version;
      }

      public ModMetadata getMetadata() {
        return meta;
      }

      public String getGuiClassName() {
        return null;
      }
    };
  }

  @Test
  public void speaksTheTitleEachModRowAndTheSelectedModsDetails() throws Exception {
    Loader.instance().getModList().add(0, forge());
    GuiModList gui = TestGame.show(new GuiModList(null));
    hover(212, 18, "Mod List");
    // Rows of 35 from y 32 + 3, in a list 100 wide (the longest name, 90, and 10) from x 10.
    hover(40, 40, "Minecraft Forge, 10.13.4.1614, 0 child mods");
    hover(40, 75, "Narrator, 1.7.10, 0 child mods");

    // Forge's details from x 100 + 19: no shift for its logo, as it is Forge.
    gui.selectModIndex(0);
    hover(125, 37, "Minecraft Forge");
    hover(125, 49, "Version: 10.13.4.1614 (10.13.4.1614)");
    hover(125, 59, "Mod ID: 'Forge' Mod State: Available");
    hover(125, 79, "Authors: LexManos, Eloraam, Spacetoad");
    hover(125, 99, "No child mods for this mod");
    // The description's second line, wrapped to 427 - 119 - 20 pixels.
    hover(130, 128, Loader.instance().getModList().get(0).getMetadata().description);

    // The launcher's mod has no mcmod.info: its lines are centred on (427 + 100) / 2.
    gui.selectModIndex(1);
    hover(263, 57, "Mod State: Available");
    hover(263, 77, "Ask your mod author to provide a mod mcmod.info file");
  }
}
