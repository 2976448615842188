// Stand-in for FML's GuiConfig: the config screen of a mod, listing its config elements.
package cpw.mods.fml.client.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiConfig extends GuiScreen {

    public static final String UNDO_CHAR = "\u21B6";
    public static final String RESET_CHAR = "\u2604";

    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final boolean allRequireWorldRestart;
    public final boolean allRequireMcRestart;
    public String title;
    public String titleLine2;
    public GuiConfigEntries entryList;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this(parentScreen, configElements, modID, allRequireWorldRestart, allRequireMcRestart, title, null);
    }

    /**
     * A screen whose second title line is given; a line that starts with " > " (a category's
     * screen below a screen with no second line) loses it.
     */
    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title, String titleLine2) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.allRequireWorldRestart = allRequireWorldRestart;
        this.allRequireMcRestart = allRequireMcRestart;
        this.title = title;
        this.titleLine2 = titleLine2 != null && titleLine2.startsWith(" > ") ? titleLine2.replaceFirst(" > ", "") : titleLine2;
    }

    /**
     * The rows (made the first time), then Done, undo all, reset all and the apply globally
     * check box in one centred line at the bottom.
     */
    @Override
    public void func_73866_w_() {
        if (entryList == null) {
            entryList = new GuiConfigEntries(this, field_146297_k);
        }
        int doneWidth = Math.max(field_146289_q.func_78256_a(I18n.func_135052_a("gui.done")) + 20, 100);
        int undoWidth = field_146289_q.func_78256_a(" " + I18n.func_135052_a("fml.configgui.tooltip.undoChanges"))
                + field_146289_q.func_78256_a(UNDO_CHAR) * 2 + 20;
        int resetWidth = field_146289_q.func_78256_a(" " + I18n.func_135052_a("fml.configgui.tooltip.resetToDefault"))
                + field_146289_q.func_78256_a(RESET_CHAR) * 2 + 20;
        int checkWidth = field_146289_q.func_78256_a(I18n.func_135052_a("fml.configgui.applyGlobally")) + 13;
        int x = field_146294_l / 2 - (doneWidth + 5 + undoWidth + 5 + resetWidth + 5 + checkWidth) / 2;
        field_146292_n.add(new GuiButton(2000, x, field_146295_m - 29, doneWidth, 20, I18n.func_135052_a("gui.done")));
        x += doneWidth + 5;
        field_146292_n.add(new GuiButton(2002, x, field_146295_m - 29, undoWidth, 20, " " + I18n.func_135052_a("fml.configgui.tooltip.undoChanges")));
        x += undoWidth + 5;
        field_146292_n.add(new GuiButton(2001, x, field_146295_m - 29, resetWidth, 20, " " + I18n.func_135052_a("fml.configgui.tooltip.resetToDefault")));
        x += resetWidth + 5;
        field_146292_n.add(new GuiButton(2003, x, field_146295_m - 24, checkWidth, 11, I18n.func_135052_a("fml.configgui.applyGlobally")));
        entryList.initGui();
    }

    /**
     * A left click goes to the row under it first, then to the screen's buttons.
     */
    @Override
    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton != 0 || !entryList.func_148179_a(x, y, mouseButton)) {
            super.func_73864_a(x, y, mouseButton);
        }
    }

    /**
     * Done: on the top screen of a mod, when a row was changed, sets the changed values in their
     * config elements and posts OnConfigChangedEvent for the mod on the FML bus (a category's
     * screen leaves that to the screen it came from). It writes no file. Then the parent screen
     * comes back.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 2000) {
            if (!(parentScreen instanceof GuiConfig) && entryList.hasChangedEntry(true)) {
                entryList.saveConfigElements();
                if (Loader.isModLoaded(modID)) {
                    FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
                }
            }
            field_146297_k.func_147108_a(parentScreen);
        }
    }
}
