// Stand-in for the game's WorldClient: the world as this client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
