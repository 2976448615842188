// Stand-in for the game's ServerListEntryNormal: a saved server's row on the multiplayer screen.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.ServerData;

public class ServerListEntryNormal implements GuiListExtended.IGuiListEntry {

    private final ServerData field_148301_e;

    protected ServerListEntryNormal(GuiMultiplayer owner, ServerData server) {
        this.field_148301_e = server;
    }
}
