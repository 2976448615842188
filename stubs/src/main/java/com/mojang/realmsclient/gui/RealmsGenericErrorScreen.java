// Stand-in for Realms' RealmsGenericErrorScreen: a Realms error with two lines of text.
package com.mojang.realmsclient.gui;

import net.minecraft.realms.RealmsScreen;

public class RealmsGenericErrorScreen extends RealmsScreen {

    private String line1;
    private String line2;
}
