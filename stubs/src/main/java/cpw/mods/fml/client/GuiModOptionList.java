// Stand-in for FML's GuiModOptionList: the list on the in-game "Mod Options" screen.
package cpw.mods.fml.client;

public class GuiModOptionList extends GuiScrollingList {
}
