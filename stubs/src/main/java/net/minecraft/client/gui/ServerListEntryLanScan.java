// Stand-in for the game's ServerListEntryLanScan: the "Scanning for games" server row.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ServerListEntryLanScan implements GuiListExtended.IGuiListEntry {

    public ServerListEntryLanScan(Minecraft mc) {
    }
}
