/*
 * Opens block screens, namely containers, the anvil, the beacon, the command block and the sign
 * editor, each over the launcher player's inventory. It rests the pointer on titles, labels,
 * fields and buttons and checks the words that reach the speech program. The points are in GUI
 * units of the layout in the class comment.
 */
package com.rentemex.narrator.listener;

import static com.rentemex.narrator.TestGame.hover;

import com.rentemex.narrator.TestGame;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiCommandBlock;
import net.minecraft.client.gui.GuiEnchantment;
import net.minecraft.client.gui.GuiHopper;
import net.minecraft.client.gui.GuiRepair;
import net.minecraft.client.gui.inventory.GuiBeacon;
import net.minecraft.client.gui.inventory.GuiBrewingStand;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiDispenser;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.tileentity.TileEntityBrewingStand;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.tileentity.TileEntitySign;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screen is 427 by 240; a container screen of 176 by 166 sits at 125, 37.
 */
public class BlockNarratorTest {

  /**
   * Taken from the player at start and passed to every screen, so every lower label is the same
   * player inventory's name.
   */
  static InventoryPlayer inventory;

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
    inventory = TestGame.player().field_71071_by;
  }

  @Test
  public void containerTitlesAndInventoryLabelsSpeakTheirNames() throws Exception {
    // A chest of three rows is 168 high, at 125, 36; its inventory label is below the rows.
    TestGame.show(new GuiChest(inventory, new InventoryBasic("container.chest", false, 27)));
    // Ten right of and eight below the chest's corner at (125, 36), on its title.
    hover(135, 44, "Chest");
    hover(135, 112, "Inventory");
    TestGame.show(new GuiCrafting(inventory));
    hover(155, 45, "Crafting");
    hover(135, 111, "Inventory");
    TileEntityFurnace furnace = new TileEntityFurnace();
    // The custom name replaces the furnace's default title in what is spoken.
    furnace.func_145951_a("Smeltery");
    TestGame.show(new GuiFurnace(inventory, furnace));
    hover(195, 45, "Smeltery");
    TestGame.show(new GuiDispenser(inventory, new TileEntityDispenser()));
    hover(190, 45, "Dispenser");
    TestGame.show(new GuiBrewingStand(inventory, new TileEntityBrewingStand()));
    hover(180, 45, "Brewing Stand");
    TestGame.show(new GuiEnchantment(inventory));
    hover(140, 45, "Enchant");
    // A hopper screen is 133 high, at 125, 53; the lower label is the player inventory's name.
    TestGame.show(new GuiHopper(inventory, new InventoryBasic("container.hopper", false, 5)));
    // The hopper's title sits at (125 + 10, 53 + 8) and is spoken as translated from
    // container.hopper.
    hover(135, 61, "Item Hopper");
    hover(135, 94, "Inventory");
  }

  @Test
  public void anvilSpeaksItsTitleTheNameTypedAndTheCost() throws Exception {
    GuiRepair gui = TestGame.show(new GuiRepair(inventory));
    ContainerRepair anvil = (ContainerRepair) gui.field_147002_h;
    Item sword = new Item().func_77655_b("swordIron");
    // All three anvil slots hold the same named item, so the typed name and the cost label have
    // something to show.
    for (int slot = 0; slot < 3; slot++) {
      anvil.func_75139_a(slot).func_75215_d(new ItemStack(sword));
    }
    // The typed name and the cost are set straight on the screen and its container, after which
    // hover reads them.
    gui.field_147091_w.func_146180_a("Edge");
    anvil.field_82854_e = 3;
    hover(190, 45, "Repair & Name");
    hover(195, 67, "Edge");
    hover(275, 107, "Enchantment Cost: 3");
    // At a cost of 40 the cost label changes text, and the same point speaks it.
    anvil.field_82854_e = 40;
    hover(275, 107, "Too Expensive!");
  }

  @Test
  public void beaconSpeaksItsLabelsButtonsAndPowers() throws Exception {
    // 230 by 219, at 98, 10. The last row holds regeneration and the chosen primary power at II.
    TileEntityBeacon beacon = new TileEntityBeacon();
    beacon.func_146001_d(1);
    TestGame.show(new GuiBeacon(inventory, beacon));
    hover(138, 22, "Primary Power");
    hover(238, 22, "Secondary Power");
    // Done and Cancel sit side by side on one row, 25 units apart at the points used.
    hover(270, 125, "Done");
    hover(295, 125, "Cancel");
    hover(160, 40, "Speed");
    hover(250, 65, "Regeneration");
    // The power just right of regeneration is spoken with its level, "Speed II".
    hover(275, 65, "Speed II");
  }

  @Test
  public void commandBlockSpeaksItsLabelsAndFields() throws Exception {
    // The screen is opened without a block; both text fields are filled after it is shown.
    GuiCommandBlock gui = TestGame.show(new GuiCommandBlock());
    gui.field_146485_f.func_146180_a("/say Hello");
    gui.field_146486_g.func_146180_a("[@] Hello");
    hover(213, 22, "Set Console Command for Block");
    hover(70, 40, "Console Command");
    // The command field speaks the typed command, and the output field below speaks its own text.
    hover(100, 60, "/say Hello");
    // The three help lines are hovered 9 units apart, at y 78, 87 and 96.
    hover(70, 78, "Use \"@p\" to target nearest player");
    hover(70, 87, "Use \"@r\" to target random player");
    hover(70, 96, "Use \"@a\" to target all players");
    hover(70, 124, "Previous Output");
    hover(100, 145, "[@] Hello");
  }

  @Test
  public void signEditorSpeaksItsLabelAndLines() throws Exception {
    TileEntitySign sign = new TileEntitySign();
    // The sign has four lines, two of them empty.
    sign.field_145915_a = new String[] {"Hello", "", "World", ""};
    TestGame.show(new GuiEditSign(sign));
    hover(213, 42, "Edit sign message");
    // The two points fall on the first and third lines, whose text is spoken as written.
    hover(213, 73, "Hello");
    hover(213, 95, "World");
  }
}
