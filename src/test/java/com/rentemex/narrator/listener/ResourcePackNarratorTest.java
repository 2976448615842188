/*
 * Writes a pack folder with a pack.mcmeta into the test game's directory, opens the resource pack
 * screen, and checks the spoken headers, folder hint and first row of each column. Each check
 * moves the pointer with pointAt and then waits for the spoken text while the game runs.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiScreenResourcePacks;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResourcePackNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitlesTheFolderHintAndEachPackRow() throws Exception {
    // Written before show, so the pack is on disk when the screen is opened.
    File pack = new File(TestGame.dir, "resourcepacks/Faithful");
    pack.mkdirs();
    // The description holds one JSON-escaped and two literal formatting codes; the expected row
    // keeps only the plain words, A faithful pack.
    String meta = "{\"pack\": {\"pack_format\": 1, \"description\": \"\\u00a7aA \u00a7lfaithful\u00a7r pack\"}}";
    Files.write(new File(pack, "pack.mcmeta").toPath(), meta.getBytes(StandardCharsets.UTF_8));
    TestGame.show(new GuiScreenResourcePacks(null));

    TestGame.pointAt(213, 19);
    TestGame.awaitSpokenWhileRunning("resourcePack.title");
    TestGame.pointAt(100, 38);
    TestGame.awaitSpokenWhileRunning("resourcePack.available.title");
    // x 100 falls in the left column of available packs and x 300 in the right column of selected
    // ones.
    TestGame.pointAt(300, 38);
    TestGame.awaitSpokenWhileRunning("resourcePack.selected.title");
    TestGame.pointAt(136, 217);
    TestGame.awaitSpokenWhileRunning("resourcePack.folderInfo");
    // The first rows, 36 high under the headers: the pack found on the left, the default pack
    // (whose pack.mcmeta the stand-in lacks) on the right.
    TestGame.pointAt(100, 60);
    TestGame.awaitSpokenWhileRunning("Faithful, A faithful pack");
    TestGame.pointAt(300, 60);
    TestGame.awaitSpokenWhileRunning("Default, Missing pack.mcmeta :(");
  }
}
