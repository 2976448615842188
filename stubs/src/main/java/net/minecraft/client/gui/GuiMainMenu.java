// Stand-in for the game's GuiMainMenu: the title screen with its splash text.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {

    private String field_73975_c;
}
