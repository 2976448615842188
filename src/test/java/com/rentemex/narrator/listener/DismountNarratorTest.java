package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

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
    EntityClientPlayerMP player = TestGame.joinWorld(false);
    TestGame.frame();
    player.field_70154_o = new Entity();
    TestGame.awaitSpokenWhileRunning("Press LSHIFT to dismount");
  }
}
