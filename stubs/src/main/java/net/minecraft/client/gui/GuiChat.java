// Stand-in for the game's GuiChat: the chat screen with its input field.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {

    protected GuiTextField field_146415_a;
}
