/*
 * Registers a few statistics with counts and opens the statistics screen, then checks the general
 * rows with hover. It then clicks each tab's button and checks headers, item names and counts. The
 * stats go into the game's static lists and arrays, so they remain there after this test.
 */
package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.gui.achievement.GuiStats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatCrafting;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.stats.StatList;
import net.minecraft.util.ChatComponentTranslation;

import org.junit.BeforeClass;
import org.junit.Test;

public class StatsNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  /**
   * The cast narrows what func_75971_g returns back to StatCrafting.
   */
  static StatCrafting stat(String id, Item item) {
    return (StatCrafting) new StatCrafting(id, new ChatComponentTranslation(id), item).func_75971_g();
  }

  @Test
  public void speaksTheTitleAndTheRowsAndHeadersOfEachTab() throws Exception {
    // The game's statistics and the player's counts, as the server sends them.
    StatFileWriter counts = new StatFileWriter();
    StatBase quit = new StatBase("stat.leaveGame", new ChatComponentTranslation("stat.leaveGame")).func_75971_g();
    // StatBase.field_75981_i makes the count read as time: 3 * 60 * 60 * 20 = 216000 ticks at 20 a
    // second is 3 hours, spoken as 3.00 h.
    StatBase played = new StatBase("stat.playOneMinute", new ChatComponentTranslation("stat.playOneMinute"), StatBase.field_75981_i).func_75971_g();
    StatList.field_75941_c.add(quit);
    StatList.field_75941_c.add(played);
    // 1234 is expected with a grouping comma, 1,234.
    counts.func_150873_a(null, quit, 1234);
    counts.func_150873_a(null, played, 3 * 60 * 60 * 20);
    Item stone = new Item().func_77655_b("stone");
    // Stone gets mined and used stats but no crafted one, so its crafted column is spoken as none.
    StatList.field_75939_e.add(StatList.field_75930_F[1] = stat("stat.mineBlock.1", stone));
    StatList.field_75929_E[1] = stat("stat.useItem.1", stone);
    counts.func_150873_a(null, StatList.field_75930_F[1], 7);
    counts.func_150873_a(null, StatList.field_75929_E[1], 2);
    Item stick = new Item().func_77655_b("stick");
    // Stick gets used and crafted stats only, so its depleted column says none.
    StatList.field_75938_d.add(StatList.field_75929_E[280] = stat("stat.useItem.280", stick));
    StatList.field_75928_D[280] = stat("stat.craftItem.280", stick);
    counts.func_150873_a(null, StatList.field_75929_E[280], 5);
    counts.func_150873_a(null, StatList.field_75928_D[280], 4);
    // Registers entity id 50 with an egg, whose egg info carries the kill stat counted on the next
    // line.
    EntityList.func_75614_a(Entity.class, "Creeper", 50, 0x0da70b, 0);
    counts.func_150873_a(null, ((EntityList.EntityEggInfo) EntityList.field_75627_a.get(50)).field_151512_d, 3);

    TestGame.show(new GuiStats(null, counts));
    hover(213, 22, "Statistics");
    // General rows of 10 from y 36.
    hover(200, 40, "Games quit: 1,234");
    hover(200, 50, "Minutes Played: 3.00 h");

    // The blocks tab: a header of 20, then rows of 20; slotLeft is 427 / 2 - 124 = 89.
    TestGame.pointAt(150, 195);
    // With slotLeft 89, the columns checked at 205, 255 and 305 are 116, 166 and 216 past it. The
    // header spans y 32 to 52 and the first row spans 52 to 72.
    TestGame.click();
    hover(205, 60, "Times Crafted: none");
    hover(255, 60, "Times Used: 2");
    hover(305, 60, "Times Mined: 7");
    hover(305, 40, "Times Mined");

    TestGame.pointAt(230, 195);
    TestGame.click();
    hover(150, 60, "Stick");
    hover(205, 60, "Times Depleted: none");
    hover(255, 60, "Times Crafted: 4");
    hover(305, 60, "Times Used: 5");
    hover(205, 40, "Times Depleted");

    // The mobs tab: a row of four lines of 9 from y 32, the name at slotLeft + 7, y + 4.
    TestGame.pointAt(310, 195);
    // The creeper's name sits at 89 + 7 = 96, 32 + 4 = 36. The kill line and the killed-by line
    // are checked at 50 and 58.
    TestGame.click();
    hover(110, 40, "Creeper");
    hover(120, 50, "You killed 3 Creeper");
    hover(120, 58, "You have never been killed by Creeper");
  }
}
