// Stand-in for Realms' RealmsMainScreen: the Minecraft Realms server list.
package com.mojang.realmsclient;

import net.minecraft.realms.RealmsScreen;

public class RealmsMainScreen extends RealmsScreen {

    private int numberOfPendingInvites;
    private boolean onLink;

    private boolean inPendingInvitationArea(int x, int y) {
        return false;
    }
}
