// Stand-in for FML's GuiEditArrayEntries: the rows of GuiEditArray, a text field for each value
// with its "+" (add above) and "x" (remove) buttons, and a last row with "+" only.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiTextField;

public class GuiEditArrayEntries extends GuiListExtended {

    protected GuiEditArray owningGui;
    public List<GuiListExtended.IGuiListEntry> listEntries = new ArrayList<GuiListExtended.IGuiListEntry>();
    public int controlWidth;

    /**
     * Below the screen's title lines, rows of 20, each placed where it is drawn while the list is
     * not scrolled.
     */
    public GuiEditArrayEntries(GuiEditArray parent, Minecraft mc, IConfigElement configElement, Object[] currentValues) {
        super(mc, parent.field_146294_l, parent.field_146295_m, parent.titleLine2 != null ? (parent.titleLine3 != null ? 43 : 33) : 23,
                parent.field_146295_m - 32, 20);
        this.owningGui = parent;
        this.controlWidth = parent.field_146294_l / 2 - 48;
        for (Object value : currentValues) {
            listEntries.add(new StringEntry(value.toString()));
        }
        listEntries.add(new BaseEntry());
        for (int i = 0; i < listEntries.size(); i++) {
            ((BaseEntry) listEntries.get(i)).drawEntry(i, field_148153_b + 4 + i * field_148149_f, func_148139_c());
        }
    }

    @Override
    protected int func_148127_b() {
        return listEntries.size();
    }

    @Override
    public int func_148139_c() {
        return owningGui.field_146294_l;
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return listEntries.get(index);
    }

    /**
     * A row's "+" button, and "x" on every row but the last (on that row it is hidden and left at
     * 0, 0), right of the middle.
     */
    public class BaseEntry implements GuiListExtended.IGuiListEntry {
        protected final GuiButton btnAddNewEntryAbove = new GuiButton(0, 0, 0, 18, 18, "+");
        protected final GuiButton btnRemoveEntry = new GuiButton(0, 0, 0, 18, 18, "x");

        /**
         * Places the buttons where the row is drawn at y (nothing is drawn).
         */
        public void drawEntry(int slotIndex, int y, int listWidth) {
            int half = listWidth / 2;
            btnAddNewEntryAbove.field_146128_h = half + half / 2 - 44;
            btnAddNewEntryAbove.field_146129_i = y;
            btnRemoveEntry.field_146125_m = slotIndex != listEntries.size() - 1;
            if (btnRemoveEntry.field_146125_m) {
                btnRemoveEntry.field_146128_h = half + half / 2 - 22;
                btnRemoveEntry.field_146129_i = y;
            }
        }
    }

    /**
     * A value in a text field from a quarter of the width.
     */
    public class StringEntry extends BaseEntry {
        protected final GuiTextField textFieldValue;

        public StringEntry(String value) {
            textFieldValue = new GuiTextField(Minecraft.func_71410_x().field_71466_p, owningGui.field_146294_l / 4 + 1, 0, controlWidth - 3, 16);
            textFieldValue.func_146180_a(value);
        }

        @Override
        public void drawEntry(int slotIndex, int y, int listWidth) {
            textFieldValue.field_146210_g = y + 1;
            super.drawEntry(slotIndex, y, listWidth);
        }
    }
}
