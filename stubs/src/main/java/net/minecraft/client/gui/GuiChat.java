// Stand-in for the game's GuiChat: the chat screen with its input field.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {

    protected GuiTextField field_146415_a;
    private String field_146409_v = "";

    public GuiChat() {
    }

    /**
     * Opens the chat with this text already typed, as "/" does for a command.
     */
    public GuiChat(String text) {
        field_146409_v = text;
    }

    /**
     * Lays the input field along the bottom of the screen, holding the text typed so far.
     */
    @Override
    public void func_73866_w_() {
        field_146415_a = new GuiTextField(field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        field_146415_a.func_146180_a(field_146409_v);
    }
}
