// Stand-in for the game's ServerListEntryNormal: a saved server's row on the multiplayer screen.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.ServerData;

public class ServerListEntryNormal implements GuiListExtended.IGuiListEntry {

    private ServerData field_148301_e;
}
