// Stand-in for the game's GuiScreenServerList: the Direct Connect screen.
package net.minecraft.client.gui;

public class GuiScreenServerList extends GuiScreen {

    private GuiTextField field_146302_g;
}
