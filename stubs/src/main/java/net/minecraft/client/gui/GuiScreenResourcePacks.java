// Stand-in for the game's GuiScreenResourcePacks: the Resource Packs screen.
package net.minecraft.client.gui;

public class GuiScreenResourcePacks extends GuiScreen {

    private GuiResourcePackAvailable field_146970_i;
    private GuiResourcePackSelected field_146967_r;
}
