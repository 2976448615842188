// Stand-in for the game's ServerSelectionList: the rows of the multiplayer screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.network.LanServerDetector;

/**
 * The saved servers' rows, then the "scanning" row, then a row for each LAN world found.
 */
public class ServerSelectionList extends GuiListExtended {

    private final GuiMultiplayer field_148200_k;
    private final List<ServerListEntryNormal> field_148198_l = new ArrayList<ServerListEntryNormal>();
    private final List<ServerListEntryLanDetected> field_148199_m = new ArrayList<ServerListEntryLanDetected>();
    private final GuiListExtended.IGuiListEntry field_148196_n;

    public ServerSelectionList(GuiMultiplayer owner, Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        super(mc, width, height, top, bottom, slotHeight);
        this.field_148200_k = owner;
        this.field_148196_n = new ServerListEntryLanScan(mc);
    }

    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        if (index < field_148198_l.size()) {
            return field_148198_l.get(index);
        }
        index -= field_148198_l.size();
        if (index == 0) {
            return field_148196_n;
        }
        return field_148199_m.get(index - 1);
    }

    protected int func_148127_b() {
        return field_148198_l.size() + 1 + field_148199_m.size();
    }

    /**
     * Makes a row for each saved server of the list.
     */
    public void func_148195_a(ServerList servers) {
        field_148198_l.clear();
        for (int i = 0; i < servers.func_78856_c(); i++) {
            field_148198_l.add(new ServerListEntryNormal(field_148200_k, servers.func_78850_a(i)));
        }
    }

    /**
     * Makes a row for each LAN world found.
     */
    public void func_148194_a(List<LanServerDetector.LanServer> lanServers) {
        field_148199_m.clear();
        for (LanServerDetector.LanServer server : lanServers) {
            field_148199_m.add(new ServerListEntryLanDetected(field_148200_k, server));
        }
    }

    protected int func_148137_d() {
        return super.func_148137_d() + 30;
    }

    public int func_148139_c() {
        return super.func_148139_c() + 85;
    }
}
