// Stand-in for the game's PlayerControllerMP: the client side of the player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.WorldSettings;

public class PlayerControllerMP {

    private WorldSettings.GameType field_78779_k = WorldSettings.GameType.SURVIVAL;

    public void func_78746_a(WorldSettings.GameType type) {
        field_78779_k = type;
    }

    public boolean func_78763_f() {
        return field_78779_k.func_77144_e();
    }
}
