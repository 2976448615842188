// Stand-in for FML's GuiSelectStringEntries: the rows of GuiSelectString, one per choice.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiListExtended;

public class GuiSelectStringEntries extends GuiListExtended {

    protected GuiSelectString owningScreen;
    public List<GuiListExtended.IGuiListEntry> listEntries = new ArrayList<GuiListExtended.IGuiListEntry>();
    public int maxEntryWidth;

    /**
     * Below the screen's title lines, rows of 11, as wide as the widest value and 5, centred.
     */
    public GuiSelectStringEntries(GuiSelectString owningScreen, Map<Object, String> selectableValues) {
        super(owningScreen.field_146297_k, owningScreen.field_146294_l, owningScreen.field_146295_m,
                owningScreen.titleLine2 != null ? (owningScreen.titleLine3 != null ? 43 : 33) : 23, owningScreen.field_146295_m - 32, 11);
        this.owningScreen = owningScreen;
        for (Map.Entry<Object, String> entry : selectableValues.entrySet()) {
            listEntries.add(new ListEntry(entry));
            maxEntryWidth = Math.max(maxEntryWidth, owningScreen.field_146289_q.func_78256_a(entry.getValue()));
        }
    }

    @Override
    protected int func_148127_b() {
        return listEntries.size();
    }

    @Override
    public int func_148139_c() {
        return maxEntryWidth + 5;
    }

    @Override
    protected int func_148137_d() {
        return field_148155_a / 2 + maxEntryWidth / 2 + 5;
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return listEntries.get(index);
    }

    /**
     * In this stub, a choice row only holds its entry. Unlike FML's row, it draws nothing and no
     * click selects it.
     */
    public static class ListEntry implements GuiListExtended.IGuiListEntry {
        protected Map.Entry<Object, String> value;

        public ListEntry(Map.Entry<Object, String> value) {
            this.value = value;
        }
    }
}
