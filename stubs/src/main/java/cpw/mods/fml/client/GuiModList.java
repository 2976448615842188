// Stand-in for FML's GuiModList: the "Mods" screen, the mod list beside the selected mod's details.
package cpw.mods.fml.client;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiModList extends GuiScreen {

    private GuiScreen mainMenu;
    private GuiSlotModList modList;
    private int selected = -1;
    private ModContainer selectedMod;
    private int listWidth;
    private List<ModContainer> mods;
    private GuiButton configModButton;

    /**
     * Lists the mods the loader has.
     */
    public GuiModList(GuiScreen mainMenu) {
        this.mainMenu = mainMenu;
        this.mods = new ArrayList<ModContainer>(Loader.instance().getModList());
    }

    /**
     * The list as wide as its longest name or version and 10 more (150 at most), the Done button,
     * and the Config button below the list.
     */
    @Override
    public void func_73866_w_() {
        for (ModContainer mod : mods) {
            listWidth = Math.max(listWidth, field_146289_q.func_78256_a(mod.getName()) + 10);
            listWidth = Math.max(listWidth, field_146289_q.func_78256_a(mod.getVersion()) + 10);
        }
        listWidth = Math.min(listWidth, 150);
        field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 75, field_146295_m - 38, I18n.func_135052_a("gui.done")));
        configModButton = new GuiButton(20, 10, field_146295_m - 38, listWidth, 20, "Config");
        field_146292_n.add(configModButton);
        modList = new GuiSlotModList(this, mods, listWidth);
        selectModIndex(selected);
    }

    /**
     * Done goes back; Config opens the selected mod's config screen, made by its factory with this
     * screen as its parent.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        if (!button.field_146124_l) {
            return;
        }
        if (button.field_146127_k == 6) {
            field_146297_k.func_147108_a(mainMenu);
        } else if (button.field_146127_k == 20) {
            try {
                IModGuiFactory guiFactory = FMLClientHandler.instance().getGuiFactoryFor(selectedMod);
                GuiScreen newScreen = guiFactory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(this);
                field_146297_k.func_147108_a(newScreen);
            } catch (Exception e) {
                throw new RuntimeException("Cannot open the config screen of " + selectedMod.getModId(), e);
            }
        }
    }

    /**
     * Selects the mod of that row, as a click on it does; the Config button is enabled when the
     * mod has a config screen.
     */
    public void selectModIndex(int index) {
        selected = index;
        selectedMod = index >= 0 && index < mods.size() ? mods.get(index) : null;
        IModGuiFactory guiFactory = selectedMod == null ? null : FMLClientHandler.instance().getGuiFactoryFor(selectedMod);
        if (configModButton != null) {
            configModButton.field_146124_l = guiFactory != null && guiFactory.mainConfigGuiClass() != null;
        }
    }
}
