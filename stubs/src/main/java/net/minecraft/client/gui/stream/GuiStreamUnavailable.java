// Stand-in for the game's GuiStreamUnavailable: the screen saying why broadcasting cannot start.
package net.minecraft.client.gui.stream;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiStreamUnavailable extends GuiScreen {

    private final List<String> field_152323_r = new ArrayList<String>();
}
