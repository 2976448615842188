// Stand-in for the game's GuiYesNo: a confirmation screen with two lines of text.
package net.minecraft.client.gui;

public class GuiYesNo extends GuiScreen {

    protected String field_146351_f;
    private String field_146354_r;
}
