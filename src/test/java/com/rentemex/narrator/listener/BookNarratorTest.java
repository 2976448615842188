/*
 * Drives the book screen with the pointer and checks what is spoken at each spot. One test opens a
 * two-page written book; the other opens a fresh book already in its signing view. Both build
 * their screen over the player that TestGame.joinWorld(false) returns and hand it to TestGame.show
 * before pointing.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;


import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import org.junit.BeforeClass;
import org.junit.Test;

public class BookNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksThePageIndicatorAndTheWholePageText() throws Exception {
    // Typed with Enter: the line break reaches the speech program as a space.
    String page = "Once upon a time\nthere was a small village by the sea.";
    // The two strings become the book's pages in order, kept under the "pages" key of the stack's
    // tag, so the indicator counts 2.
    NBTTagList pages = new NBTTagList();
    pages.func_74742_a(new NBTTagString(page));
    pages.func_74742_a(new NBTTagString("The end."));
    NBTTagCompound tag = new NBTTagCompound();
    tag.func_74782_a("pages", pages);
    ItemStack book = new ItemStack(new Item());
    book.func_77982_d(tag);
    TestGame.show(new GuiScreenBook(TestGame.joinWorld(false), book, false));
    // The pointer rests on the page indicator, and the expected "Page 1 of 2" follows from the
    // first of the two pages being open.
    TestGame.pointAt(230, 21);
    TestGame.awaitSpokenWhileRunning("Page 1 of 2");
    // The first of the page's wrapped lines.
    TestGame.pointAt(200, 37);
    // The pointer rests on one wrapped line, yet the whole first page is expected, with its
    // newline read as a space.
    TestGame.awaitSpokenWhileRunning("Once upon a time there was a small village by the sea.");
  }

  @Test
  public void inTheSigningViewSpeaksTheLabelsTheTitleTheAuthorAndTheWarning() throws Exception {
    // Unlike the read-only book above, the last argument is true here, so the screen can be put
    // into signing.
    GuiScreenBook screen = new GuiScreenBook(TestGame.joinWorld(false), new ItemStack(new Item()), true);
    // What the Sign button and then typing the title do.
    TestGame.set(screen, "field_146480_s", true);
    TestGame.set(screen, "field_146482_z", "My Book");
    TestGame.show(screen);
    TestGame.pointAt(210, 37);
    TestGame.awaitSpokenWhileRunning("Enter Book Title:");
    TestGame.pointAt(200, 53);
    TestGame.awaitSpokenWhileRunning("My Book");
    TestGame.pointAt(200, 63);
    // The author line names the joined player, here "Player".
    TestGame.awaitSpokenWhileRunning("by Player");
    // The first line of the wrapped warning.
    TestGame.pointAt(160, 85);
    TestGame.awaitSpokenWhileRunning("Note! When you sign the book, it will no longer be editable.");
  }
}
