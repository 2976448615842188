/*
 * Binds the toggle and stop mappings to a key or a mouse button, drives them with Device presses
 * and game ticks, and checks the narrator's state and what was spoken or played. The tests share
 * one game, so each unbinds what it bound.
 */
package com.rentemex.narrator.keybind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rentemex.narrator.TestGame;
import com.rentemex.narrator.audio.AudioPlayer;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import standin.Device;

public class KeybindHandlerTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  /**
   * One game tick, in which the bound keys and buttons are read.
   */
  static void tick() {
    Minecraft.func_71410_x().func_71407_l();
  }

  @Test
  public void toggleKeySpeaksTheNewStateOncePerPressOnAKeyOrAMouseButton() throws Exception {
    KeybindHandler.toggleNarratorKey.func_151462_b(Keyboard.KEY_N);
    Device.key(Keyboard.KEY_N, true);
    // The key stays down for two ticks yet the narrator toggles once, so a held key counts as one
    // press.
    tick();
    tick();
    Device.key(Keyboard.KEY_N, false);
    tick();
    assertFalse(KeybindHandler.isNarratorEnabled());
    TestGame.awaitSpoken("Narrator off");

    // Mouse button 1, the right button, is bound as -100 + 1.
    KeybindHandler.toggleNarratorKey.func_151462_b(-99);
    // The right button toggles back on through the same mapping.
    Device.button(1, true);
    tick();
    Device.button(1, false);
    tick();
    assertTrue(KeybindHandler.isNarratorEnabled());
    TestGame.awaitSpoken("Narrator on");
    // The spoken log holds just the two announcements, in press order.
    assertEquals(Arrays.asList("Narrator off", "Narrator on"), TestGame.spoken());
    KeybindHandler.toggleNarratorKey.func_151462_b(Keyboard.KEY_NONE);
  }

  static void pressToggleKey() {
    Device.key(Keyboard.KEY_N, true);
    tick();
    Device.key(Keyboard.KEY_N, false);
    tick();
  }

  @Test
  public void whileTheNarratorIsToggledOffNoListenerSpeaks() throws Exception {
    TestGame.clearSpoken();
    KeybindHandler.toggleNarratorKey.func_151462_b(Keyboard.KEY_N);
    pressToggleKey();
    TestGame.awaitSpoken("Narrator off");
    TestGame.show(new GuiIngameMenu());
    TestGame.pointAt(213, 43);
    // With the narrator off, resting the pointer on the game menu for a second must not speak the
    // title.
    assertFalse(TestGame.runFor(1000).contains("Game menu"));

    pressToggleKey();
    TestGame.awaitSpoken("Narrator on");
    // Once toggled on, the same pointer position is spoken while the game runs.
    TestGame.awaitSpokenWhileRunning("Game menu");
    // The other tests expect the narrator on, no key bound, no screen and nothing spoken yet.
    KeybindHandler.toggleNarratorKey.func_151462_b(Keyboard.KEY_NONE);
    TestGame.show(null);
    TestGame.clearSpoken();
  }

  @Test
  public void stopKeyStopsWhatIsPlaying() throws Exception {
    String text = "This sentence is long enough to keep the sound device busy for a few seconds at least.";
    // By the same rule, -98 is mouse button 2.
    KeybindHandler.stopNarrationKey.func_151462_b(-98);
    AudioPlayer.speakAsync(text);
    TestGame.awaitSpoken(text);
    Thread.sleep(500);
    // Files played before the press are counted, so the next file is the cut-off playback; under
    // two seconds shows it was stopped early.
    int played = TestGame.countPlayed();
    Device.button(2, true);
    tick();
    Device.button(2, false);
    assertTrue(TestGame.seconds(TestGame.awaitPlayed(played + 1)) < 2);
  }
}
