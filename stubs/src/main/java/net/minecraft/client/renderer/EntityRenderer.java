// Stand-in for the game's EntityRenderer: draws the world, with an optional shader.
package net.minecraft.client.renderer;

import net.minecraft.client.shader.ShaderGroup;

public class EntityRenderer {

    public boolean func_147702_a() {
        return false;
    }

    public ShaderGroup func_147706_e() {
        return null;
    }
}
