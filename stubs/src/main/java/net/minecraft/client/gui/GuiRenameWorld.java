// Stand-in for the game's GuiRenameWorld: the Rename World screen.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

/**
 * The stand-in has no save loader: the name box starts empty, where the game fills it (setText,
 * func_146180_a) with the name read from the save.
 */
public class GuiRenameWorld extends GuiScreen {

    private GuiTextField field_146583_f;

    public GuiRenameWorld(GuiScreen parent, String saveName) {
    }

    /**
     * The Rename and Cancel buttons, and the name box, 200 by 20 at y 60.
     */
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 96 + 12, I18n.func_135052_a("selectWorld.renameButton")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 120 + 12, I18n.func_135052_a("gui.cancel")));
        field_146583_f = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 60, 200, 20);
    }
}
