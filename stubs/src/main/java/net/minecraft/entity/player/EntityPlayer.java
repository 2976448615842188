// Stand-in for the game's EntityPlayer: a player, with inventory, abilities, level and score.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;

public class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public int field_71068_ca;
    /**
     * The name of the session's profile; the launcher's player is "Player".
     */
    private final String username = "Player";
    private int score;

    public EntityPlayer() {
        yOffset = 1.62F;
    }

    @Override
    public String func_70005_c_() {
        return username;
    }

    public int func_71037_bA() {
        return score;
    }

    public void func_85040_s(int score) {
        this.score = score;
    }
}
