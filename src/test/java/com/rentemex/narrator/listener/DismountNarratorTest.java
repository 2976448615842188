/*
 * Checks that mounting speaks the dismount hint with the sneak key's name, first for the default
 * key and again after the key is rebound.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.Entity;

import org.junit.BeforeClass;
import org.junit.Test;

public class DismountNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void mountingSpeaksTheDismountHintWithTheSneakKey() throws Exception {
    // The player of the world the launcher joined.
    EntityClientPlayerMP player = TestGame.player();
    // A frame runs while the player is unmounted, so the riding entity set next counts as a
    // change.
    TestGame.frame();
    player.field_70154_o = new Entity();
    TestGame.awaitSpokenWhileRunning("Press LSHIFT to dismount");
    // Bound to mouse button 4, as the game stores it.
    player.field_70154_o = null;
    // Unmounting and a frame in between make the second mount a fresh change after the rebinding.
    TestGame.frame();
    Minecraft.func_71410_x().field_71474_y.field_74311_E.func_151462_b(-97);
    player.field_70154_o = new Entity();
    TestGame.awaitSpokenWhileRunning("Press Button 4 to dismount");
  }
}
