/*
 * Opens the multiplayer, direct-connect and add-server screens and checks with hover the spoken
 * titles, field labels, field contents and server-list rows. Expected texts keep translation keys
 * such as multiplayer.title as they are. The server list gets its saved and LAN entries put in
 * directly through the screen's private list field.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.TestGame;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreenAddServer;
import net.minecraft.client.gui.GuiScreenServerList;
import net.minecraft.client.gui.ServerSelectionList;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.network.LanServerDetector;

import org.junit.BeforeClass;
import org.junit.Test;

public class MultiplayerNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheServerListsTitleRowsAndTooltip() throws Exception {
    GuiMultiplayer screen = TestGame.show(new GuiMultiplayer(null));
    ServerData home = new ServerData("Home", "home.example.com");
    // The MOTD and player count carry colour codes as a server sends them; the spoken row keeps
    // only their plain text.
    home.field_78843_d = "\u00a7aA Minecraft Server";
    home.field_78846_c = "\u00a772/20";
    ServerList servers = new ServerList(Minecraft.func_71410_x());
    servers.func_78849_a(home);
    // TestGame.get reads the screen's private list by field name, so the test can fill it without
    // a network scan.
    ServerSelectionList list = TestGame.get(screen, "field_146803_h");
    list.func_148195_a(servers);
    list.func_148194_a(Arrays.asList(new LanServerDetector.LanServer("Alice - My World", "127.0.0.1:53412")));

    TestGame.hover(213, 22, "multiplayer.title");
    // Rows 36 high from y 36: the saved server, the scanning row, the LAN world.
    TestGame.hover(150, 54, "Home, A Minecraft Server, 2/20");
    // With rows 36 high from 36, the saved server spans 36 to 72, the scanning row 72 to 108 and
    // the LAN world 108 to 144, so 54, 87 and 126 hit each in turn.
    TestGame.hover(213, 87, "lanServer.scanning");
    TestGame.hover(150, 126, "lanServer.title, Alice - My World, 127.0.0.1:53412");
    // The server row's player count shows the players in a tooltip.
    screen.func_146793_a("\u00a77Alice\nBob");
    TestGame.hover(150, 54, "Alice, Bob");
  }

  @Test
  public void speaksTheDirectConnectScreensTitleLabelAndField() throws Exception {
    // The direct-connect field takes its text from this setting, which is why play.example.com is
    // spoken at 126.
    Minecraft.func_71410_x().field_71474_y.field_74332_R = "play.example.com";
    TestGame.show(new GuiScreenServerList(null, new ServerData("selectServer.defaultName", "")));
    TestGame.hover(213, 22, "selectServer.direct");
    TestGame.hover(120, 102, "addServer.enterIp");
    TestGame.hover(213, 126, "play.example.com");
  }

  @Test
  public void speaksTheAddServerScreensTitleLabelsAndFields() throws Exception {
    TestGame.show(new GuiScreenAddServer(null, new ServerData("Home", "home.example.com")));
    TestGame.hover(213, 19, "addServer.title");
    TestGame.hover(120, 55, "addServer.enterName");
    TestGame.hover(213, 76, "Home");
    TestGame.hover(120, 96, "addServer.enterIp");
    TestGame.hover(213, 116, "home.example.com");
  }
}
