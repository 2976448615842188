package com.rentemex.narrator.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentemex.narrator.TestGame;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.network.PiperClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class AudioPlayerTest {

  private static final String LONG_TEXT = "This sentence is long enough to keep the sound device busy for a few seconds at least.";

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speechCancelsPlayingCachesAndTrimsTheCache() throws Exception {
    // A new request cuts the one that is playing.
    AudioPlayer.speakAsync(LONG_TEXT);
    TestGame.awaitSpoken(LONG_TEXT);
    Thread.sleep(500);
    AudioPlayer.speakAsync("next");
    TestGame.awaitSpoken("next");
    assertTrue(TestGame.seconds(TestGame.awaitPlayed(1)) < 2);
    assertTrue(TestGame.seconds(TestGame.awaitPlayed(2)) > 0.2);

    // A cached text plays again without running the speech program.
    NarratorConfig.enableCaching = true;
    AudioPlayer.speakAsync("cached words");
    TestGame.awaitSpoken("cached words");
    TestGame.awaitPlayed(3);
    TestGame.clearSpoken();
    AudioPlayer.speakAsync("cached words");
    TestGame.awaitPlayed(4);
    assertTrue(TestGame.spoken().isEmpty());
    assertEquals(1, PiperClient.getCacheDir().listFiles().length);

    // Past cacheMaxSizeMB the whole cache is emptied by the next maintenance pass.
    NarratorConfig.cacheMaxSizeMB = 1;
    try (FileOutputStream big = new FileOutputStream(new File(PiperClient.getCacheDir(), "big.wav"))) {
      big.write(new byte[1024 * 1024]);
    }
    for (int i = 0; i < 150 && PiperClient.getCacheDir().listFiles().length > 0; i++) {
      Thread.sleep(100);
    }
    assertEquals(0, PiperClient.getCacheDir().listFiles().length);

    // A speech program still at work when a maintenance pass runs keeps its output file.
    NarratorConfig.enableCaching = false;
    File piper = new File(TestGame.piperDir, "piper");
    piper.renameTo(new File(TestGame.piperDir, "espeak-piper"));
    Files.write(piper.toPath(), "#!/bin/sh\n\"$(dirname \"$0\")/espeak-piper\" \"$@\" && sleep 6\n".getBytes(StandardCharsets.UTF_8));
    piper.setExecutable(true);
    AudioPlayer.speakAsync("slow words");
    TestGame.awaitPlayed(5);
  }
}
