// Stand-in for the game's GuiMultiplayer: the Play Multiplayer screen with its server list.
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {

    private ServerSelectionList field_146803_h;
    private String field_146812_y;
}
