// Stand-in for the game's GuiScreenRealmsProxy: the game screen that shows a Realms screen.
package net.minecraft.client.gui;

import net.minecraft.realms.RealmsScreen;

public class GuiScreenRealmsProxy extends GuiScreen {

    private RealmsScreen field_154330_a;

    public GuiScreenRealmsProxy(RealmsScreen screen) {
        this.field_154330_a = screen;
    }
}
