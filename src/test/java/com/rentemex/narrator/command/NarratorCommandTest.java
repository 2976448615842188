/*
 * Types /narrator lines through Launcher.chat and checks only the chat lines added in reply. The
 * tests cover status with the en_US voice complete, half missing and gone, and test, which speaks,
 * plays and caches the words. They also cover cache info and clear, and usage errors. The
 * completion method is called directly on a new NarratorCommand. The status test copies the voice
 * folder back from the stubs as its last step, and the test test empties the cache, so each leaves
 * the shared game as it was started.
 */
package com.rentemex.narrator.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentemex.narrator.TestGame;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.network.PiperClient;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Launcher;

public class NarratorCommandTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  /**
   * The chat lines that answer the typed line, joined with newlines.
   */
  private static String reply(String line) {
    // Lines are counted before typing, so earlier chat is skipped; any line the command adds after
    // Launcher.chat returns is not seen.
    int before = TestGame.chat().size();
    Launcher.chat(line);
    List<String> chat = TestGame.chat();
    return String.join("\n", chat.subList(before, chat.size()));
  }

  @Test
  public void statusReportsTheVoiceFilesOfTheGameLanguage() throws Exception {
    File voices = new File(TestGame.piperDir, "voices/en_US");
    File onnx = new File(voices, "en_US-placeholder-medium.onnx");
    File json = new File(voices, "en_US-placeholder-medium.onnx.json");
    File aside = new File(TestGame.dir, "aside");
    aside.mkdirs();

    // Wrapped to the chat width, each line in the reply's colour.
    assertEquals("§aVoice for en_US found: en_US-placeholder-medium.onnx \n§aand en_US-placeholder-medium.onnx.json. ",
        reply("/narrator status"));

    // With only the .json moved aside, the reply names it as the missing half.
    assertTrue(json.renameTo(new File(aside, json.getName())));
    assertEquals("§eThe voice for en_US is incomplete: \n§een_US-placeholder-medium.onnx.json is missing. ", reply("/narrator status"));

    // The files swap places: the .onnx goes aside and the .json comes back, so now only the .onnx
    // is missing.
    assertTrue(onnx.renameTo(new File(aside, onnx.getName())));
    assertTrue(new File(aside, json.getName()).renameTo(json));
    assertEquals("§eThe voice for en_US is incomplete: \n§een_US-placeholder-medium.onnx is missing. ", reply("/narrator status"));

    // Deleting the .json leaves voices/en_US empty, which lets the folder itself be deleted; both
    // deletes must succeed.
    assertTrue(json.delete() && voices.delete());
    // The upper-case STATUS still gets the status reply, so the subcommand is matched without
    // regard to case.
    assertTrue(reply("/narrator STATUS").startsWith("§cNo voice for en_US: put a .onnx voice model"));
    FileUtils.copyDirectory(new File("stubs/piper/voices"), new File(TestGame.piperDir, "voices"));
  }

  @Test
  public void testSpeaksTheWordsCachesAndPlaysThem() throws Exception {
    // Caching is turned on so the spoken wav is kept in the cache folder and the cache commands
    // below have one file to report.
    NarratorConfig.enableCaching = true;
    Launcher.chat("/narrator test hello there");

    TestGame.awaitSpoken("hello there");
    // No file has been played yet in this test's game, so the first played file is the test words,
    // longer than half a second.
    assertTrue(TestGame.seconds(TestGame.awaitPlayed(1)) > 0.5);
    File[] cached = PiperClient.getCacheDir().listFiles();
    assertEquals(1, cached.length);
    assertTrue(cached[0].getName().endsWith(".wav"));

    // The size pattern accepts any digits with dots or commas, e.g. "12.5" or "1,024".
    assertTrue(reply("/narrator cache info").matches("§aCache: 1 files, [0-9.,]+ KB\\. "));
    assertTrue(reply("/narrator cache clear").matches("§aCache cleared: 1 files, [0-9.,]+ KB deleted\\. "));
    assertEquals(0, PiperClient.getCacheDir().listFiles().length);
    // A second clear finds nothing and gets its own answer instead of a zero count.
    assertEquals("§aThe cache is already empty. ", reply("/narrator cache clear"));
  }

  @Test
  public void wrongArgumentsGetTheirUsage() {
    // "speak" is not a subcommand, so it gets the same top-level usage as no argument.
    assertEquals("§cUsage: /narrator <status|test|cache> ", reply("/narrator"));
    assertEquals("§cUsage: /narrator <status|test|cache> ", reply("/narrator speak"));
    assertEquals("§cUsage: /narrator test <text> ", reply("/narrator test"));
    assertEquals("§cUsage: /narrator cache <info|clear> ", reply("/narrator cache"));
    // Under cache, an unknown action such as "size" gets the cache usage, as an empty one does.
    assertEquals("§cUsage: /narrator cache <info|clear> ", reply("/narrator cache size"));
  }

  @Test
  public void tabCompletionOffersTheSubcommands() {
    NarratorCommand command = new NarratorCommand();
    // "S" finds status regardless of case, and "" offers all three subcommands in order. After
    // cache, "cl" gives clear; after test any prefix offers the one long word; after status there
    // is null, not an empty list.
    assertEquals(Arrays.asList("status"), command.func_71516_a(null, new String[]{"S"}));
    assertEquals(Arrays.asList("status", "test", "cache"), command.func_71516_a(null, new String[]{""}));
    assertEquals(Arrays.asList("clear"), command.func_71516_a(null, new String[]{"cache", "cl"}));
    assertEquals(Arrays.asList("Supercalifragilisticexpialidocious"), command.func_71516_a(null, new String[]{"test", "x"}));
    assertEquals(null, command.func_71516_a(null, new String[]{"status", "x"}));
  }
}
