// Stand-in for FML's GuiConfigEntries: the rows of a config screen, one per config element.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiListExtended;

public class GuiConfigEntries extends GuiListExtended {

    public List<IConfigEntry> listEntries = new ArrayList<IConfigEntry>();

    public interface IConfigEntry extends GuiListExtended.IGuiListEntry {
        int getLabelWidth();
    }

    public abstract static class ListEntryBase implements IConfigEntry {
        protected String name;
        protected List<String> toolTip = new ArrayList<String>();

        public int getLabelWidth() {
            return 0;
        }
    }
}
