/*
 * Posts ClientConnectedToServerEvent on the FML bus to act as joining a server, and checks the
 * chat. A ready line appears once per language, but a missing-voice warning of three wrapped lines
 * appears on every join.
 */
package com.rentemex.narrator.event;

import static org.junit.Assert.assertEquals;

import com.rentemex.narrator.TestGame;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class NarratorEventHandlerTest {

  private static void join() {
    FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent());
  }

  @Test
  public void joiningAWorldReportsTheVoiceOncePerLanguageAndAMissingOneEachTime() throws Exception {
    TestGame.start();
    // The launcher has joined a world once already.
    assertEquals(Arrays.asList("§aNarrator: a voice for en_US is ready. "), TestGame.chat());
    // A second join in en_US adds no line, since that language has already been reported.
    join();
    assertEquals(1, TestGame.chat().size());

    // The game language becomes fr_FR, which has no voice folder yet.
    Minecraft.func_71410_x().field_71474_y.field_74363_ab = "fr_FR";
    join();
    join();
    List<String> warning = Arrays.asList("§cNarrator: no voice for fr_FR. Put a .onnx voice model ",
        "§cand its .onnx.json config in ", "§cconfig/Narrator/PiperTTS/voices/fr_FR/ ");
    assertEquals(warning, TestGame.chat().subList(1, 4));
    assertEquals(warning, TestGame.chat().subList(4, 7));

    // Copying the en_US voice gives fr_FR a voice, so the next two joins add exactly one ready
    // line from index 7 on.
    FileUtils.copyDirectory(new File(TestGame.piperDir, "voices/en_US"), new File(TestGame.piperDir, "voices/fr_FR"));
    join();
    join();
    assertEquals(Arrays.asList("§aNarrator: a voice for fr_FR is ready. "), TestGame.chat().subList(7, TestGame.chat().size()));
  }
}
