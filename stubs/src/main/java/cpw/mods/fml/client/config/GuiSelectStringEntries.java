// Stand-in for FML's GuiSelectStringEntries: the rows of GuiSelectString, one per choice.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiListExtended;

public class GuiSelectStringEntries extends GuiListExtended {

    public List<GuiListExtended.IGuiListEntry> listEntries = new ArrayList<GuiListExtended.IGuiListEntry>();

    public static class ListEntry implements GuiListExtended.IGuiListEntry {
        protected Map.Entry<Object, String> value;
    }
}
