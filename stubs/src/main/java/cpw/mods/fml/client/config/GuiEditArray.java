// Stand-in for FML's GuiEditArray: the screen that edits a list-valued config property.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiEditArray extends GuiScreen {

    protected String title;
    protected String titleLine2;
    protected String titleLine3;
    protected List<String> toolTip = new ArrayList<String>();
    protected GuiEditArrayEntries entryList;
}
