// Stand-in for FML's GuiEditArray: the screen that edits a list-valued config property.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;

public class GuiEditArray extends GuiScreen {

    protected GuiScreen parentScreen;
    protected IConfigElement configElement;
    protected Object[] currentValues;
    protected String title;
    protected String titleLine2;
    protected String titleLine3;
    protected List<String> toolTip = new ArrayList<String>();
    protected GuiEditArrayEntries entryList;

    /**
     * Opened from a config screen, it keeps that screen's title lines and adds the property's
     * name as the third; its tooltip is the name and the property's comment.
     */
    public GuiEditArray(GuiScreen parentScreen, IConfigElement configElement, int slotIndex, Object[] currentValues, boolean enabled) {
        this.parentScreen = parentScreen;
        this.configElement = configElement;
        this.currentValues = currentValues;
        String[] titles = titles(parentScreen, configElement, toolTip);
        this.title = titles[0];
        this.titleLine2 = titles[1];
        this.titleLine3 = titles[2];
    }

    /**
     * The title lines: those of the config screen it was opened from with the property's name
     * third, or the name alone; the tooltip added is the name and the property's comment.
     */
    static String[] titles(GuiScreen parentScreen, IConfigElement configElement, List<String> toolTip) {
        String propName = I18n.func_135052_a(configElement.getName());
        String comment = configElement.getComment() != null && !configElement.getComment().trim().isEmpty()
                ? EnumChatFormatting.YELLOW + configElement.getComment() : EnumChatFormatting.RED + "No tooltip defined.";
        Collections.addAll(toolTip, (EnumChatFormatting.GREEN + propName + "\n" + comment).split("\n"));
        if (parentScreen instanceof GuiConfig) {
            return new String[]{((GuiConfig) parentScreen).title, ((GuiConfig) parentScreen).titleLine2, propName};
        }
        return new String[]{propName, null, null};
    }

    /**
     * The value rows, then Done, undo and reset in one centred line at the bottom.
     */
    @Override
    public void func_73866_w_() {
        entryList = new GuiEditArrayEntries(this, field_146297_k, configElement, currentValues);
        int doneWidth = Math.max(field_146289_q.func_78256_a(I18n.func_135052_a("gui.done")) + 20, 100);
        int undoWidth = field_146289_q.func_78256_a(" " + I18n.func_135052_a("fml.configgui.tooltip.undoChanges"))
                + field_146289_q.func_78256_a(GuiConfig.UNDO_CHAR) * 2 + 20;
        int resetWidth = field_146289_q.func_78256_a(" " + I18n.func_135052_a("fml.configgui.tooltip.resetToDefault"))
                + field_146289_q.func_78256_a(GuiConfig.RESET_CHAR) * 2 + 20;
        int x = field_146294_l / 2 - (doneWidth + 5 + undoWidth + 5 + resetWidth) / 2;
        field_146292_n.add(new GuiButton(2000, x, field_146295_m - 29, doneWidth, 20, I18n.func_135052_a("gui.done")));
        field_146292_n.add(new GuiButton(2002, x + doneWidth + 5, field_146295_m - 29, undoWidth, 20,
                " " + I18n.func_135052_a("fml.configgui.tooltip.undoChanges")));
        field_146292_n.add(new GuiButton(2001, x + doneWidth + 5 + undoWidth + 5, field_146295_m - 29, resetWidth, 20,
                " " + I18n.func_135052_a("fml.configgui.tooltip.resetToDefault")));
    }
}
