// Stand-in for FML's GuiIngameModOptions: the "Mod Options..." screen of the pause menu.
package cpw.mods.fml.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * Unlike FML's screen, this stub overrides no drawing, so its title and list are not drawn.
 */
public class GuiIngameModOptions extends GuiScreen {

    private final GuiScreen parentScreen;
    protected String title = "Mod Options";
    private GuiModOptionList optionList;

    public GuiIngameModOptions(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        optionList = new GuiModOptionList(this);
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m / 6 + 168, I18n.func_135052_a("gui.done")));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146124_l && button.field_146127_k == 200) {
            field_146297_k.func_147108_a(parentScreen);
        }
    }
}
