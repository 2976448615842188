// Stand-in for FML's GuiModList: the "Mods" screen, the mod list beside the selected mod's details.
package cpw.mods.fml.client;

import cpw.mods.fml.common.ModContainer;

import net.minecraft.client.gui.GuiScreen;

public class GuiModList extends GuiScreen {

    private GuiScrollingList modList;
    private ModContainer selectedMod;
    private int listWidth;
}
