/*
 * Checks three message screens. The out-of-memory screen's lines are spoken a block at a time. The
 * disconnected screen's wrapped reason is spoken whole from any of its lines. The open-link
 * confirmation's warning is also checked.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiMemoryErrorScreen;
import net.minecraft.util.ChatComponentText;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageScreenNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheOutOfMemoryScreensTitleAndEachBlockOfLines() throws Exception {
    TestGame.show(new GuiMemoryErrorScreen());
    TestGame.hover(213, 22, "Out of memory!");
    // This first block is a single line, so it is spoken as it stands.
    TestGame.hover(80, 62, "Minecraft has run out of memory.");
    // Any line of a block speaks the whole block.
    TestGame.hover(80, 88, "This could be caused by a bug in the game or by the"
        + " Java Virtual Machine not being allocated enough memory.");
    TestGame.hover(80, 143, "To prevent level corruption, the current game has quit."
        + " We've tried to free up enough memory to let you go back to"
        + " the main menu and back to playing, but this may not have worked."
        + " Please restart the game if you see this message again.");
  }

  @Test
  public void speaksTheDisconnectedScreensTitleAndTheWholeReasonFromAnyOfItsLines() throws Exception {
    // The reason starts with a section sign and "c", a formatting code that the expected speech
    // leaves out.
    String reason = "\u00a7cThe server is being backed up, please come back in about five minutes";
    TestGame.show(new GuiDisconnected(null, "disconnect.lost", new ChatComponentText(reason)));
    TestGame.hover(213, 73, "disconnect.lost");
    // The reason is wrapped to the screen's width less 50; this is its second line.
    TestGame.hover(213, 101, "The server is being backed up, please come back in about five minutes");
  }

  @Test
  public void speaksTheOpenLinkWarning() throws Exception {
    // Only the warning is checked, and it is spoken as its untranslated key.
    TestGame.show(new GuiConfirmOpenLink(null, "http://example.com", 0, false));
    TestGame.hover(213, 112, "chat.link.warning");
  }
}
