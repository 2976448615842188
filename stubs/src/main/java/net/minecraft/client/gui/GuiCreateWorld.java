// Stand-in for the game's GuiCreateWorld: the Create New World screen.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.world.WorldType;

public class GuiCreateWorld extends GuiScreen {

    private static final char[] ILLEGAL_CHARACTERS = {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    private GuiTextField field_146333_g;
    private GuiTextField field_146335_h;
    private String field_146336_i;
    private String field_146342_r = "survival";
    private boolean field_146344_y;
    private int field_146331_K;
    private String field_146329_I;
    private String field_146330_J;
    private GuiButton field_146343_z;
    private GuiButton field_146324_A;
    private GuiButton field_146325_B;
    private GuiButton field_146326_C;
    private GuiButton field_146320_D;
    private GuiButton field_146321_E;
    private GuiButton field_146322_F;

    public GuiCreateWorld(GuiScreen parent) {
        this.field_146329_I = "";
        this.field_146330_J = I18n.func_135052_a("selectWorld.newWorld");
    }

    /**
     * The buttons, the name and seed boxes (200 by 20 at y 60, one per view), the view that
     * field_146344_y chooses, and the folder name.
     */
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m - 28, 150, 20, I18n.func_135052_a("selectWorld.create")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m - 28, 150, 20, I18n.func_135052_a("gui.cancel")));
        field_146292_n.add(field_146343_z = new GuiButton(2, field_146294_l / 2 - 75, 115, 150, 20, I18n.func_135052_a("selectWorld.gameMode")));
        field_146292_n.add(field_146324_A = new GuiButton(3, field_146294_l / 2 - 75, 187, 150, 20, I18n.func_135052_a("selectWorld.moreWorldOptions")));
        field_146292_n.add(field_146325_B = new GuiButton(4, field_146294_l / 2 - 155, 100, 150, 20, I18n.func_135052_a("selectWorld.mapFeatures")));
        field_146292_n.add(field_146326_C = new GuiButton(7, field_146294_l / 2 + 5, 151, 150, 20, I18n.func_135052_a("selectWorld.bonusItems")));
        field_146292_n.add(field_146320_D = new GuiButton(5, field_146294_l / 2 + 5, 100, 150, 20, I18n.func_135052_a("selectWorld.mapType")));
        field_146292_n.add(field_146321_E = new GuiButton(6, field_146294_l / 2 - 155, 151, 150, 20, I18n.func_135052_a("selectWorld.allowCommands")));
        field_146292_n.add(field_146322_F = new GuiButton(8, field_146294_l / 2 + 5, 120, 150, 20, I18n.func_135052_a("selectWorld.customizeType")));
        field_146333_g = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 60, 200, 20);
        field_146333_g.func_146180_a(field_146330_J);
        field_146335_h = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 60, 200, 20);
        field_146335_h.func_146180_a(field_146329_I);
        func_146316_a(field_146344_y);
        func_146314_g();
    }

    /**
     * The folder the world will be saved in: the name without the characters a file name cannot
     * hold, "World" when nothing is left. (The stand-in has no saves folder to keep it apart from.)
     */
    private void func_146314_g() {
        field_146336_i = field_146333_g.func_146179_b().trim();
        for (char c : ILLEGAL_CHARACTERS) {
            field_146336_i = field_146336_i.replace(c, '_');
        }
        if (field_146336_i.isEmpty()) {
            field_146336_i = "World";
        }
        field_146336_i = field_146336_i.replaceAll("[\\./\"]", "_");
    }

    /**
     * Shows the main view (false) or the "More World Options" view (true).
     */
    private void func_146316_a(boolean moreOptions) {
        field_146344_y = moreOptions;
        field_146343_z.field_146125_m = !moreOptions;
        field_146325_B.field_146125_m = moreOptions;
        field_146326_C.field_146125_m = moreOptions;
        field_146320_D.field_146125_m = moreOptions;
        field_146321_E.field_146125_m = moreOptions;
        field_146322_F.field_146125_m = moreOptions && WorldType.field_77139_a[field_146331_K] == WorldType.field_77138_c;
        field_146324_A.field_146126_j = I18n.func_135052_a(moreOptions ? "gui.done" : "selectWorld.moreWorldOptions");
    }
}
