// Stand-in for the game's EntityPlayer: a player, with inventory, abilities, level and score.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;

public class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by;
    public PlayerCapabilities field_71075_bZ;
    public int field_71068_ca;

    public int func_71037_bA() {
        return 0;
    }
}
