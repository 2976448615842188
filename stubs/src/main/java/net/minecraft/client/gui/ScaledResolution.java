// Stand-in for the game's ScaledResolution: the screen size in GUI units and the GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int scaledWidth;
    private final int scaledHeight;
    private final int scaleFactor = 1;

    public ScaledResolution(Minecraft mc, int width, int height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }

    public int func_78325_e() {
        return scaleFactor;
    }
}
