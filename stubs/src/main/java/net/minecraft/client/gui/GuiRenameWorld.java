// Stand-in for the game's GuiRenameWorld: the Rename World screen.
package net.minecraft.client.gui;

public class GuiRenameWorld extends GuiScreen {

    private GuiTextField field_146583_f;
}
