// Stand-in for the game's ShaderGroup: a named post-processing shader.
package net.minecraft.client.shader;

public class ShaderGroup {

    public String func_148022_b() {
        return null;
    }
}
