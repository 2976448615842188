// Stand-in for the game's GuiControls: the Controls screen with its key binding list.
package net.minecraft.client.gui;

public class GuiControls extends GuiScreen {

    protected String field_146495_a = "Controls";
    private GuiKeyBindingList field_146494_r;
}
