/*
 * Opens the world list, rename, create-world and yes/no screens and checks with hover the spoken
 * titles, labels, field texts and each saved world's row. The world list gets its saves through a
 * private field. The expected date is formatted in the test in short style with the default
 * locale.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiRenameWorld;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.SaveFormatComparator;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorldNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheWorldListsTitleAndEachWorldsRow() throws Exception {
    GuiSelectWorld screen = TestGame.show(new GuiSelectWorld(null));
    // One fixed time, so both rows carry the same date.
    long played = 1700000000000L;
    // The saves as the game loads them from the saves folder.
    TestGame.set(screen, "field_146639_s", Arrays.asList(
        new SaveFormatComparator("island", "Survival Island", played, 0L, WorldSettings.GameType.SURVIVAL, false, false, true),
        new SaveFormatComparator("hc", "", played, 0L, WorldSettings.GameType.SURVIVAL, false, true, false)));
    String date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(new Date(played));
    // Rows 36 high from 36 put the first save at 36 to 72 and the second at 72 to 108, hence 54
    // and 90. The first save's last flag adds cheats to its row. The second has an empty name,
    // spoken as the world key with its position 2. Its hardcore flag makes its mode hardcore
    // instead of survival.
    TestGame.hover(213, 23, "selectWorld.title");
    // Rows 36 high from y 36.
    TestGame.hover(150, 54, "Survival Island, island (" + date + "), gameMode.survival, selectWorld.cheats");
    TestGame.hover(150, 90, "selectWorld.world 2, hc (" + date + "), gameMode.hardcore");
  }

  @Test
  public void speaksTheRenameScreensTitleLabelAndField() throws Exception {
    GuiRenameWorld screen = TestGame.show(new GuiRenameWorld(null, "island"));
    // The name field is filled after show, and the hover at 70 then expects this text.
    TestGame.<GuiTextField>get(screen, "field_146583_f").func_146180_a("Survival Island");
    TestGame.hover(213, 23, "selectWorld.renameTitle");
    TestGame.hover(120, 50, "selectWorld.enterName");
    TestGame.hover(213, 70, "Survival Island");
  }

  @Test
  public void speaksTheCreateScreensTitleLabelsFieldsAndFolder() throws Exception {
    GuiCreateWorld screen = TestGame.show(new GuiCreateWorld(null));
    TestGame.hover(213, 23, "selectWorld.create");
    TestGame.hover(120, 50, "selectWorld.enterName");
    // The default name selectWorld.newWorld gives the folder selectWorld_newWorld, its one dot
    // made an underscore.
    TestGame.hover(213, 70, "selectWorld.newWorld");
    // The folder is the name with its dots made underscores.
    TestGame.hover(120, 88, "selectWorld.resultFolder selectWorld_newWorld");

    screen = new GuiCreateWorld(null);
    // Set before show, this flag lays the screen out with the seed field. The same points at 50,
    // 70 and 88 then speak the seed label, the seed and the seed info.
    TestGame.set(screen, "field_146344_y", true);
    TestGame.show(screen);
    TestGame.<GuiTextField>get(screen, "field_146335_h").func_146180_a("12345");
    TestGame.hover(120, 50, "selectWorld.enterSeed");
    TestGame.hover(213, 70, "12345");
    TestGame.hover(120, 88, "selectWorld.seedInfo");
  }

  @Test
  public void speaksBothLinesOfAConfirmation() throws Exception {
    // The two lines are checked 20 apart, at 73 and 93.
    TestGame.show(new GuiYesNo(null, "Are you sure you want to delete this world?", "'island' will be lost forever!", 0));
    TestGame.hover(213, 73, "Are you sure you want to delete this world?");
    TestGame.hover(213, 93, "'island' will be lost forever!");
  }
}
