// Stand-in for the game's GuiCommandBlock: the command block screen.
package net.minecraft.client.gui;

public class GuiCommandBlock extends GuiScreen {

    private GuiTextField field_146485_f;
    private GuiTextField field_146486_g;
}
