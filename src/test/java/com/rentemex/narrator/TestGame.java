package com.rentemex.narrator;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.sampled.AudioSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

import org.apache.commons.io.FileUtils;

import standin.Launcher;
import standin.SoundDevice;

/**
 * Starts the mod as the launcher does, in a new game folder with the Piper stand-in and its en_US
 * voice installed as the README says. Each test class runs in a JVM of its own, so it starts one
 * game. What reaches the speech program is read back from the stand-in's spoken.log.
 */
public final class TestGame {

  public static File dir;
  public static File piperDir;

  /**
   * Starts the game with Narrator.cfg's general category holding these lines (beside a short hover
   * delay and no caching, so each narration reaches the speech program).
   */
  public static File start(String... configLines) throws Exception {
    dir = Files.createTempDirectory("narrator-game").toFile();
    piperDir = new File(dir, "config/Narrator/PiperTTS");
    new File(piperDir, "espeak-ng-data").mkdirs();
    Files.copy(new File("stubs/piper/piper").toPath(), new File(piperDir, "piper").toPath(), StandardCopyOption.COPY_ATTRIBUTES);
    FileUtils.copyDirectory(new File("stubs/piper/voices"), new File(piperDir, "voices"));

    StringBuilder config = new StringBuilder("general {\n    I:defaultHoverDelay=50\n    B:enableCaching=false\n");
    for (String line : configLines) {
      config.append("    ").append(line).append('\n');
    }
    Files.write(new File(dir, "config/Narrator/Narrator.cfg").toPath(), config.append("}\n").toString().getBytes(StandardCharsets.UTF_8));

    Launcher.start(dir);
    return dir;
  }

  public static List<String> spoken() throws IOException {
    File log = new File(piperDir, "spoken.log");
    return log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
  }

  public static void clearSpoken() {
    new File(piperDir, "spoken.log").delete();
  }

  /**
   * Waits up to ten seconds for the text to reach the speech program.
   */
  public static void awaitSpoken(String text) throws Exception {
    for (int i = 0; i < 200; i++) {
      if (spoken().contains(text)) {
        return;
      }
      Thread.sleep(50);
    }
    fail("Not spoken: \"" + text + "\"; spoken: " + spoken());
  }

  /**
   * The chat lines the game shows, oldest first.
   */
  public static List<String> chat() {
    List<String> lines = new ArrayList<String>();
    for (IChatComponent line : Minecraft.func_71410_x().field_71456_v.func_146158_b().lines) {
      lines.add(line.func_150261_e());
    }
    return lines;
  }

  /**
   * Waits for the sound device to have played this many files in all, and returns the last.
   */
  public static File awaitPlayed(int count) throws Exception {
    for (int i = 0; i < 400; i++) {
      File last = new File(SoundDevice.folder(), "played-" + count + ".wav");
      if (last.exists()) {
        return last;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("Not played: " + count);
  }

  public static int countPlayed() {
    File[] played = SoundDevice.folder().listFiles((folder, name) -> name.endsWith(".wav"));
    return played == null ? 0 : played.length;
  }

  public static float seconds(File wav) throws Exception {
    return AudioSystem.getAudioInputStream(wav).getFrameLength() / AudioSystem.getAudioFileFormat(wav).getFormat().getFrameRate();
  }
}
