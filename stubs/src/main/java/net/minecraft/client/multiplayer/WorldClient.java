// Stand-in for the game's WorldClient: the world as this client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;

public class WorldClient extends World {

    public WorldClient(WorldSettings settings) {
        super(settings, "MpServer");
    }
}
