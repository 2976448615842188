// Stand-in for the game's ScaledResolution: the screen size in GUI units and the GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int scaledWidth;
    private final int scaledHeight;
    private int scaleFactor = 1;

    /**
     * The largest scale that leaves at least 320 by 240 GUI units (the "auto" GUI scale).
     */
    public ScaledResolution(Minecraft mc, int width, int height) {
        while (width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240) {
            scaleFactor++;
        }
        this.scaledWidth = width / scaleFactor;
        this.scaledHeight = height / scaleFactor;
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
