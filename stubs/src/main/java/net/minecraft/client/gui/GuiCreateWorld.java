// Stand-in for the game's GuiCreateWorld: the Create New World screen.
package net.minecraft.client.gui;

public class GuiCreateWorld extends GuiScreen {

    private GuiTextField field_146333_g;
    private GuiTextField field_146335_h;
    private String field_146336_i;
    private String field_146342_r;
    private boolean field_146344_y;
    private int field_146331_K;
}
