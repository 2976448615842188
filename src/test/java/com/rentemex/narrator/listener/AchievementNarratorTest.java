/*
 * Builds three achievements, each the parent of the next, and marks only the first as taken in a
 * new StatFileWriter. It then opens the achievements screen and hovers its title and each
 * achievement, checking the spoken text for the taken, available and locked states.
 */
package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.achievement.GuiAchievements;
import net.minecraft.item.Item;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatFileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

public class AchievementNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheTitleAndAnAchievementTakenAvailableOrLockedBehindItsParent() throws Exception {
    Achievement wood = new Achievement("achievement.mineWood", "mineWood", 2, 1, new Item(), null).func_75971_g();
    Achievement bench = new Achievement("achievement.buildWorkBench", "buildWorkBench", 4, -1, new Item(), wood).func_75971_g();
    new Achievement("achievement.buildPickaxe", "buildPickaxe", 4, 2, new Item(), bench).func_75971_g();
    StatFileWriter stats = new StatFileWriter();
    // Only wood is taken, so bench is available through its taken parent and pickaxe is locked
    // behind bench.
    stats.func_150873_a(null, wood, 1);

    TestGame.show(new GuiAchievements(null, stats));
    // The 256 by 202 pane is at (85, 19); column c, row r is drawn at (183 + 24c, 106 + 24r).
    hover(110, 26, "Achievements");
    // Wood at column 2, row 1 is drawn at (183 + 48, 106 + 24) = (231, 130), so (236, 135) lies
    // inside its 24-square. Bench at (4, -1) and pickaxe at (4, 2) give (279, 82) and (279, 154),
    // hence the points below.
    hover(236, 135, "Getting Wood, Attack a tree until a block of wood pops out, Taken!");
    hover(284, 87, "Benchmarking, Craft a workbench with four blocks of planks");
    hover(284, 159, "Time to Mine!, Requires 'Benchmarking'");
  }
}
