// Stand-in for Realms' RealmsMainScreen: the Minecraft Realms server list.
package com.mojang.realmsclient;

import net.minecraft.realms.RealmsScreen;

/**
 * numberOfPendingInvites is what Realms last fetched; onLink is whether the last frame drew the
 * "What is Realms" link under the pointer.
 */
public class RealmsMainScreen extends RealmsScreen {

    private int numberOfPendingInvites;
    private boolean onLink;

    public RealmsMainScreen(RealmsScreen lastScreen) {
    }

    /**
     * Whether the point is on the invitations icon, right of the logo at the top.
     */
    private boolean inPendingInvitationArea(int x, int y) {
        int left = width() / 2 + 50;
        int right = width() / 2 + 66;
        return left <= x && x <= right && 13 <= y && y <= 27;
    }
}
