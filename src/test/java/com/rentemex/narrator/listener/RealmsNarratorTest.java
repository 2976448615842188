/*
 * Shows Realms screens through their proxies and checks the spoken logo, invitation icon, link,
 * buy title and error lines. Private fields of the main screen are set by name to change what the
 * same points speak.
 */
package com.rentemex.narrator.listener;

import com.mojang.realmsclient.RealmsMainScreen;
import com.mojang.realmsclient.gui.BuyRealmsScreen;
import com.mojang.realmsclient.gui.RealmsGenericErrorScreen;
import com.rentemex.narrator.TestGame;

import org.junit.BeforeClass;
import org.junit.Test;

public class RealmsNarratorTest {

  @BeforeClass
  public static void startGame() throws Exception {
    TestGame.start();
  }

  @Test
  public void speaksTheMainScreensLogoInvitesIconAndLink() throws Exception {
    RealmsMainScreen realms = new RealmsMainScreen(null);
    TestGame.show(realms.getProxy());
    TestGame.hover(209, 18, "Minecraft Realms");
    // On a 427-wide screen the invitations icon spans x 263 to 279 and y 13 to 27, so 270, 20 is
    // on it.
    TestGame.hover(270, 20, "mco.invites.nopending");
    // Two pending invitations switch the same icon's text from nopending to pending.
    TestGame.set(realms, "numberOfPendingInvites", 2);
    TestGame.hover(270, 20, "mco.invites.pending");
    // Realms drew the "What is Realms" link under the pointer.
    TestGame.set(realms, "onLink", true);
    // With onLink true, the link text is spoken at a point away from both the logo and the icon.
    TestGame.hover(100, 200, "mco.selectServer.whatisrealms");
  }

  @Test
  public void speaksTheBuyScreensTitleAndTheErrorScreensLines() throws Exception {
    TestGame.show(new BuyRealmsScreen(null).getProxy());
    TestGame.hover(213, 15, "mco.buy.realms.title");
    TestGame.show(new RealmsGenericErrorScreen("Could not connect", null).getProxy());
    TestGame.hover(213, 84, "An error occurred:");
    TestGame.hover(213, 104, "Could not connect");
  }
}
