// Stand-in for Realms' BuyRealmsScreen: the screen offering a Realms subscription.
package com.mojang.realmsclient.gui;

import net.minecraft.realms.RealmsScreen;

public class BuyRealmsScreen extends RealmsScreen {

    public BuyRealmsScreen(RealmsScreen lastScreen) {
    }
}
