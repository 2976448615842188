// Stand-in for the game's GuiOptionsRowList: the rows of option buttons, two a row, of a settings screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionsRowList extends GuiListExtended {

    private final List<GuiOptionsRowList.Row> field_148184_k = new ArrayList<GuiOptionsRowList.Row>();

    /**
     * Two buttons 150 by 20 a row, 155 left of the middle and 5 right of it, each labelled with
     * its option and value.
     */
    public GuiOptionsRowList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight, GameSettings.Options... options) {
        super(mc, width, height, top, bottom, slotHeight);
        for (int i = 0; i < options.length; i += 2) {
            GameSettings.Options second = i < options.length - 1 ? options[i + 1] : null;
            field_148184_k.add(new Row(func_148182_a(mc, width / 2 - 155, 0, options[i]), func_148182_a(mc, width / 2 - 155 + 160, 0, second)));
        }
    }

    private GuiButton func_148182_a(Minecraft mc, int x, int y, GameSettings.Options option) {
        return option == null ? null : new GuiButton(option.ordinal(), x, y, 150, 20, mc.field_71474_y.func_74297_c(option));
    }

    @Override
    public GuiOptionsRowList.Row func_148180_b(int index) {
        return field_148184_k.get(index);
    }

    @Override
    protected int func_148127_b() {
        return field_148184_k.size();
    }

    @Override
    public int func_148139_c() {
        return 400;
    }

    @Override
    protected int func_148137_d() {
        return super.func_148137_d() + 32;
    }

    /**
     * A row's buttons; the game sets their y to the row's as it draws the row.
     */
    public static class Row implements GuiListExtended.IGuiListEntry {
        private final Minecraft field_148325_a = Minecraft.func_71410_x();
        private final GuiButton field_148323_b;
        private final GuiButton field_148324_c;

        public Row(GuiButton left, GuiButton right) {
            field_148323_b = left;
            field_148324_c = right;
        }
    }
}
