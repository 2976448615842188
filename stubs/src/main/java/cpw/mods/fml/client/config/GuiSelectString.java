// Stand-in for FML's GuiSelectString: the screen that picks a config value from a fixed set.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiSelectString extends GuiScreen {

    protected GuiScreen parentScreen;
    protected IConfigElement configElement;
    protected Map<Object, String> selectableValues;
    protected String title;
    protected String titleLine2;
    protected String titleLine3;
    protected List<String> toolTip = new ArrayList<String>();
    protected GuiSelectStringEntries entriesList;

    /**
     * Titled and with a tooltip as GuiEditArray is; a row for each of the values to choose from.
     */
    public GuiSelectString(GuiScreen parentScreen, IConfigElement configElement, int slotIndex, Map<Object, String> selectableValues,
            Object currentValue, boolean enabled) {
        this.parentScreen = parentScreen;
        this.configElement = configElement;
        this.selectableValues = selectableValues;
        String[] titles = GuiEditArray.titles(parentScreen, configElement, toolTip);
        this.title = titles[0];
        this.titleLine2 = titles[1];
        this.titleLine3 = titles[2];
    }

    @Override
    public void func_73866_w_() {
        entriesList = new GuiSelectStringEntries(this, selectableValues);
        int doneWidth = Math.max(field_146289_q.func_78256_a(I18n.func_135052_a("gui.done")) + 20, 100);
        field_146292_n.add(new GuiButton(2000, field_146294_l / 2 - doneWidth / 2, field_146295_m - 29, doneWidth, 20, I18n.func_135052_a("gui.done")));
    }
}
