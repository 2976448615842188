// Stand-in for the game's GuiVideoSettings: the Video Settings screen with its rows of options.
package net.minecraft.client.gui;

public class GuiVideoSettings extends GuiScreen {

    private GuiListExtended field_146501_h;
}
