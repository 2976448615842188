/*
 * Feeds messages into the chat area, opens the chat screen and checks what pointing at rows or at
 * the input field speaks. The first test needs a left click on a row. The second expects speech
 * from resting alone on a component whose style carries a hover event, with one event of each
 * kind.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.event.HoverEvent;
import net.minecraft.item.Item;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Device;

public class ChatNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  /**
   * Reaches the chat area through the game's single client instance, and messages added here are
   * the rows the chat screen shows.
   */
  static GuiNewChat chat() {
    return Minecraft.func_71410_x().field_71456_v.func_146158_b();
  }

  /**
   * The hover value is wrapped in its own text component, so even the item and achievement values
   * below travel as plain strings.
   */
  static IChatComponent hovered(String text, HoverEvent.Action action, String value) {
    return new ChatComponentText(text).func_150255_a(new ChatStyle().func_150209_a(new HoverEvent(action, new ChatComponentText(value))));
  }

  @Test
  public void aClickOnAChatRowSpeaksItAndRestingOnTheTypedTextSpeaksIt() throws Exception {
    // Wrapped to the chat width: the bottom row holds the end of the message.
    chat().func_146227_a(new ChatComponentText("<Player> the quick brown fox jumps over the lazy dog near the river bank today"));
    TestGame.show(new GuiChat("hello there"));
    // One frame runs with the pointer in place before the press, and the button is released after
    // the speech so it is not left held.
    TestGame.pointAt(10, 208);
    TestGame.frame();
    Device.button(0, true);
    TestGame.awaitSpokenWhileRunning("near the river bank today");
    Device.button(0, false);

    // The input field lies along the bottom of the screen.
    TestGame.pointAt(20, 232);
    TestGame.awaitSpokenWhileRunning("hello there");
  }

  @Test
  public void restingOnAComponentWithHoverTextSpeaksTheItemTheAchievementOrTheText() throws Exception {
    // Id 267 and the "swordIron" name are what the SHOW_ITEM value below refers to.
    Item.field_150901_e.func_148756_a(267, "iron_sword", new Item().func_77655_b("swordIron"));
    // The "achievement.buildSword" key lets the SHOW_ACHIEVEMENT value resolve, and the expected
    // line adds its description after the title.
    new Achievement("achievement.buildSword", "buildSword", 3, 3, new Item(), null).func_75971_g();
    chat().func_146227_a(new ChatComponentText("<Player> I found ").func_150257_a(hovered("[Excalibur]", HoverEvent.Action.SHOW_ITEM,
        "{id:267s,Count:1b,Damage:0s,tag:{display:{Name:\"Excalibur\",Lore:[\"Forged in the lake\"]}}}")));
    chat().func_146227_a(new ChatComponentText("Player earned ").func_150257_a(hovered("[Time to Strike!]", HoverEvent.Action.SHOW_ACHIEVEMENT,
        "achievement.buildSword")));
    chat().func_146227_a(new ChatComponentText("Hover ").func_150257_a(hovered("[here]", HoverEvent.Action.SHOW_TEXT, "A secret message")));
    TestGame.show(new GuiChat());

    // Rows count up from the bottom one, the newest message.
    TestGame.pointAt(120, 190);
    TestGame.awaitSpokenWhileRunning("Excalibur, Forged in the lake");
    TestGame.pointAt(120, 199);
    TestGame.awaitSpokenWhileRunning("Achievement: Time to Strike!, Use planks and sticks to make a sword");
    TestGame.pointAt(50, 208);
    TestGame.awaitSpokenWhileRunning("A secret message");
  }
}
