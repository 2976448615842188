/*
 * Fills two hotbar slots and checks that changing the selected slot speaks the held item's name,
 * both in the world and with chat open. An empty slot stays silent.
 */
package com.rentemex.narrator.listener;

import static org.junit.Assert.assertEquals;

import com.rentemex.narrator.TestGame;

import java.util.Collections;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.BeforeClass;
import org.junit.Test;

public class HotbarNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void selectingAHotbarSlotSpeaksTheHeldItemInTheWorldOrChat() throws Exception {
    InventoryPlayer inventory = TestGame.player().field_71071_by;
    inventory.field_70462_a[0] = new ItemStack(new Item().func_77655_b("apple"));
    // A sword renamed on an anvil.
    inventory.field_70462_a[1] = new ItemStack(new Item().func_77655_b("swordIron"));
    inventory.field_70462_a[1].func_77982_d((NBTTagCompound) JsonToNBT.func_150315_a("{display:{Name:\"Excalibur\"}}"));
    // Slot 0 is already selected, so the apple is expected without any change of slot.
    TestGame.awaitSpokenWhileRunning("Apple");
    inventory.field_70461_c = 1;
    // The stack's display name replaces the item's own, so the renamed sword is spoken as
    // "Excalibur".
    TestGame.awaitSpokenWhileRunning("Excalibur");

    // Earlier speech is dropped so that only what moving to the empty slot 2 brings is counted
    // during runFor(300).
    TestGame.clearSpoken();
    inventory.field_70461_c = 2;
    assertEquals(Collections.emptyList(), TestGame.runFor(300));

    TestGame.show(new GuiChat());
    inventory.field_70461_c = 0;
    TestGame.awaitSpokenWhileRunning("Apple");
  }
}
