// Stand-in for FML's GuiSelectString: the screen that picks a config value from a fixed set.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiSelectString extends GuiScreen {

    protected String title;
    protected String titleLine2;
    protected String titleLine3;
    protected List<String> toolTip = new ArrayList<String>();
    protected GuiSelectStringEntries entriesList;
}
