// Stand-in for the game's ServerList: the saved servers of the multiplayer screen.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * The stand-in has no servers.dat: a new list is empty.
 */
public class ServerList {

    private final List<ServerData> field_78858_b = new ArrayList<ServerData>();

    public ServerList(Minecraft mc) {
    }

    public ServerData func_78850_a(int index) {
        return field_78858_b.get(index);
    }

    public void func_78849_a(ServerData server) {
        field_78858_b.add(server);
    }

    public int func_78856_c() {
        return field_78858_b.size();
    }
}
