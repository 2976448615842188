// Stand-in for the game's GuiYesNoCallback: the screen a yes/no question answers to.
package net.minecraft.client.gui;

public interface GuiYesNoCallback {

    /**
     * The answer (true for yes) to the question with this id.
     */
    void func_73878_a(boolean result, int id);
}
