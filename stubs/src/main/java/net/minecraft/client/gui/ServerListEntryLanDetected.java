// Stand-in for the game's ServerListEntryLanDetected: a LAN world's row on the multiplayer screen.
package net.minecraft.client.gui;

import net.minecraft.client.network.LanServerDetector;

public class ServerListEntryLanDetected implements GuiListExtended.IGuiListEntry {

    protected final LanServerDetector.LanServer field_148291_b;

    protected ServerListEntryLanDetected(GuiMultiplayer owner, LanServerDetector.LanServer server) {
        this.field_148291_b = server;
    }
}
