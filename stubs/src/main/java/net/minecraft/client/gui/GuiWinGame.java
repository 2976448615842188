// Stand-in for the game's GuiWinGame: the end poem and credits screen.
package net.minecraft.client.gui;

import java.util.List;

public class GuiWinGame extends GuiScreen {

    private List field_146582_i;
}
