// Stand-in for the game's ScreenChatOptions: the Chat Settings screen.
package net.minecraft.client.gui;

public class ScreenChatOptions extends GuiScreen {

    private int field_146397_s;
}
