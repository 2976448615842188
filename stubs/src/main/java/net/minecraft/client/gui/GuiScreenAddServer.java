// Stand-in for the game's GuiScreenAddServer: the Add Server / Edit Server Info screen.
package net.minecraft.client.gui;

public class GuiScreenAddServer extends GuiScreen {

    private GuiTextField field_146308_f;
    private GuiTextField field_146309_g;
}
