// Stand-in for FML's GuiIngameModOptions: the "Mod Options..." screen of the pause menu.
package cpw.mods.fml.client;

import net.minecraft.client.gui.GuiScreen;

public class GuiIngameModOptions extends GuiScreen {

    protected String title = "Mod Options";
    private GuiModOptionList optionList;
}
