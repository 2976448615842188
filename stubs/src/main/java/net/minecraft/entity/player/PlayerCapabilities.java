// Stand-in for the game's PlayerCapabilities: the player's game-mode abilities and speeds.
package net.minecraft.entity.player;

public class PlayerCapabilities {

    public boolean field_75098_d;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public float func_75093_a() {
        return flySpeed;
    }

    public float func_75094_b() {
        return walkSpeed;
    }
}
