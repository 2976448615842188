// Stand-in for the game's EntityClientPlayerMP: the player this client controls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

public class EntityClientPlayerMP extends EntityPlayer {
}
