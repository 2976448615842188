// Stand-in for the game's GuiContainer: a screen of a container's slots, with its place and size.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Slot;

public class GuiContainer extends GuiScreen {

    protected int field_146999_f;
    protected int field_147000_g;
    protected int field_147003_i;
    protected int field_147009_r;
    private Slot field_147006_u;
}
