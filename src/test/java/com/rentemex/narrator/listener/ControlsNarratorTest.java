/*
 * Opens the controls screen, finds the mod's "Narrator" category header in the key binding list,
 * and checks what pointing at five places speaks. These are the title, the header, a binding's
 * description, its key button and its Reset button. The row's buttons are placed by hand at the
 * spots the game would draw them, before any pointing.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;


import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiKeyBindingList;
import net.minecraft.client.gui.GuiListExtended;

import org.junit.BeforeClass;
import org.junit.Test;

public class ControlsNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleTheCategoryAndEachKeysDescriptionAndButtons() throws Exception {
    GuiControls screen = TestGame.show(new GuiControls(null, Minecraft.func_71410_x().field_71474_y));
    GuiKeyBindingList list = (GuiKeyBindingList) TestGame.get(screen, "field_146494_r");
    // The mod's two bindings, sorted by description, under their category's header.
    int header = 0;
    // The loop stops at the first category entry labelled "Narrator", and header ends as its index
    // in the list.
    while (!(list.func_148180_b(header) instanceof GuiKeyBindingList.CategoryEntry) || !"Narrator".equals(TestGame.get(list.func_148180_b(header), "field_148285_b"))) {
      header++;
    }
    // The entry right after the header is expected to be the "Stop narration" binding, the first
    // by description.
    GuiListExtended.IGuiListEntry stop = list.func_148180_b(header + 1);
    // Drawn as the game draws the row: rows 20 high from 67, the key's button at 105 and Reset
    // at 190 right of the row's left (89).
    int rowY = 67 + 20 * (header + 1);
    GuiButton key = (GuiButton) TestGame.get(stop, "field_148280_d");
    key.field_146128_h = 194;
    key.field_146129_i = rowY;
    // The label is set to "NONE" so the key button's spoken text is fixed and known.
    key.field_146126_j = "NONE";
    GuiButton reset = (GuiButton) TestGame.get(stop, "field_148281_e");
    reset.field_146128_h = 279;
    reset.field_146129_i = rowY;

    TestGame.pointAt(213, 10);
    TestGame.awaitSpokenWhileRunning("controls.title");
    // The header's own row starts at 67 + 20 * header, so 78 points 11 pixels into it.
    TestGame.pointAt(213, 78 + 20 * header);
    TestGame.awaitSpokenWhileRunning("Narrator");
    TestGame.pointAt(60, rowY + 8);
    TestGame.awaitSpokenWhileRunning("Stop narration");
    TestGame.pointAt(231, rowY + 9);
    TestGame.awaitSpokenWhileRunning("NONE");
    TestGame.pointAt(300, rowY + 9);
    TestGame.awaitSpokenWhileRunning("Reset");
  }
}
