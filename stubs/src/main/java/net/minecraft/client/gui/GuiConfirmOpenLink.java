// Stand-in for the game's GuiConfirmOpenLink: asks before a clicked chat link is opened.
package net.minecraft.client.gui;

public class GuiConfirmOpenLink extends GuiYesNo {

    private String field_146363_r;
}
