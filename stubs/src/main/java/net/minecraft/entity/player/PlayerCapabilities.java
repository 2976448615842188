// Stand-in for the game's PlayerCapabilities: the player's game-mode abilities and speeds.
package net.minecraft.entity.player;

public class PlayerCapabilities {

    public boolean field_75098_d;

    public float func_75093_a() {
        return 0.0F;
    }

    public float func_75094_b() {
        return 0.0F;
    }
}
