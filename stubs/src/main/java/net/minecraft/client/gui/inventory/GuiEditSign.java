// Stand-in for the game's GuiEditSign: the sign editing screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.tileentity.TileEntitySign;

public class GuiEditSign extends GuiScreen {

    private TileEntitySign field_146848_f;

    public GuiEditSign(TileEntitySign sign) {
        this.field_146848_f = sign;
    }
}
