/*
 * Shows the language screen over its own manager holding two languages. It checks the spoken
 * title, the warning in parentheses, and the language row under the pointer. That row is spoken as
 * the name and then the region in parentheses.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.resources.Language;
import net.minecraft.client.resources.LanguageManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanguageNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleTheWarningAndTheLanguageRowUnderThePointer() throws Exception {
    LanguageManager languages = new LanguageManager();
    // Each language is put under its code, and the rows follow those codes.
    languages.field_135046_d.put("en_US", new Language("en_US", "US", "English", false));
    languages.field_135046_d.put("de_DE", new Language("de_DE", "Deutschland", "Deutsch", false));
    TestGame.show(new GuiLanguage(null, Minecraft.func_71410_x().field_71474_y, languages));

    TestGame.pointAt(213, 19);
    TestGame.awaitSpokenWhileRunning("options.language");
    TestGame.pointAt(213, 187);
    TestGame.awaitSpokenWhileRunning("(options.languageWarning)");
    // Rows of 18 from 36 below the top, by code: de_DE, then en_US at 54 to 71.
    TestGame.pointAt(213, 60);
    TestGame.awaitSpokenWhileRunning("English (US)");
  }
}
