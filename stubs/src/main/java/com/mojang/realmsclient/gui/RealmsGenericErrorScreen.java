// Stand-in for Realms' RealmsGenericErrorScreen: a Realms error with two lines of text.
package com.mojang.realmsclient.gui;

import net.minecraft.realms.RealmsScreen;

public class RealmsGenericErrorScreen extends RealmsScreen {

    private String line1;
    private String line2;

    /**
     * An error told in a message: a first line saying an error occurred, the message below it.
     */
    public RealmsGenericErrorScreen(String message, RealmsScreen lastScreen) {
        this.line1 = "An error occurred:";
        this.line2 = message;
    }
}
