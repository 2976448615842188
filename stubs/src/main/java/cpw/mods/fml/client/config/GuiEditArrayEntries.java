// Stand-in for FML's GuiEditArrayEntries: the rows of GuiEditArray, one per value.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiListExtended;

public class GuiEditArrayEntries extends GuiListExtended {

    public List<GuiListExtended.IGuiListEntry> listEntries = new ArrayList<GuiListExtended.IGuiListEntry>();

    public static class BaseEntry implements GuiListExtended.IGuiListEntry {
        protected Object value;
    }
}
