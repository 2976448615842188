// Stand-in for the game's PlayerControllerMP: the client side of the player's game mode.
package net.minecraft.client.multiplayer;

public class PlayerControllerMP {

    public boolean func_78763_f() {
        return false;
    }
}
