// Stand-in for the game's GuiKeyBindingList: the category and key binding rows of Controls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;

public class GuiKeyBindingList extends GuiListExtended {

    private final GuiControls field_148191_k;
    private final Minecraft field_148189_l;
    private final GuiListExtended.IGuiListEntry[] field_148190_m;
    private int field_148188_f;

    /**
     * The game's key bindings sorted by category, then description (both translated), with a
     * header row before each category's first binding; rows are 20 high.
     */
    public GuiKeyBindingList(GuiControls controls, Minecraft mc) {
        super(mc, controls.field_146294_l, controls.field_146295_m, 63, controls.field_146295_m - 32, 20);
        field_148191_k = controls;
        field_148189_l = mc;
        KeyBinding[] bindings = mc.field_71474_y.field_74324_K.clone();
        Arrays.sort(bindings, new Comparator<KeyBinding>() {
            public int compare(KeyBinding a, KeyBinding b) {
                int order = I18n.func_135052_a(a.func_151466_e()).compareTo(I18n.func_135052_a(b.func_151466_e()));
                return order != 0 ? order : I18n.func_135052_a(a.func_151464_g()).compareTo(I18n.func_135052_a(b.func_151464_g()));
            }
        });
        List<GuiListExtended.IGuiListEntry> entries = new ArrayList<GuiListExtended.IGuiListEntry>();
        String category = null;
        for (KeyBinding binding : bindings) {
            if (!binding.func_151466_e().equals(category)) {
                category = binding.func_151466_e();
                entries.add(new CategoryEntry(category));
            }
            field_148188_f = Math.max(field_148188_f, mc.field_71466_p.func_78256_a(I18n.func_135052_a(binding.func_151464_g())));
            entries.add(new KeyEntry(binding));
        }
        field_148190_m = entries.toArray(new GuiListExtended.IGuiListEntry[0]);
    }

    @Override
    protected int func_148127_b() {
        return field_148190_m.length;
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return field_148190_m[index];
    }

    @Override
    protected int func_148137_d() {
        return super.func_148137_d() + 15;
    }

    @Override
    public int func_148139_c() {
        return super.func_148139_c() + 32;
    }

    /**
     * A category's header, its name translated.
     */
    public class CategoryEntry implements GuiListExtended.IGuiListEntry {
        private final String field_148285_b;
        private final int field_148284_c;

        public CategoryEntry(String category) {
            field_148285_b = I18n.func_135052_a(category);
            field_148284_c = field_148189_l.field_71466_p.func_78256_a(field_148285_b);
        }
    }

    /**
     * A key binding's row: its translated description, the button showing its key (the game
     * places both buttons and labels the first with the key's name as it draws the row) and
     * the Reset button.
     */
    public class KeyEntry implements GuiListExtended.IGuiListEntry {
        private final KeyBinding field_148282_b;
        private final String field_148283_c;
        private final GuiButton field_148280_d;
        private final GuiButton field_148281_e;

        private KeyEntry(KeyBinding binding) {
            field_148282_b = binding;
            field_148283_c = I18n.func_135052_a(binding.func_151464_g());
            field_148280_d = new GuiButton(0, 0, 0, 75, 18, I18n.func_135052_a(binding.func_151464_g()));
            field_148281_e = new GuiButton(0, 0, 0, 50, 18, I18n.func_135052_a("controls.reset"));
        }
    }
}
