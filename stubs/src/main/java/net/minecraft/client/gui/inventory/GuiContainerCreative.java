// Stand-in for the game's GuiContainerCreative (as Forge changes it): the creative inventory
// screen with its tabs, on pages of ten more tabs when mods add tabs; a click on a tab selects it,
// the arrow buttons turn the page. The search field holds what was typed.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;

public class GuiContainerCreative extends InventoryEffectRenderer {

    private static InventoryBasic field_147060_v = new InventoryBasic("tmp", true, 45);
    private static int field_147058_w = 0;
    private static int tabPage;
    private int maxPages;
    public GuiTextField field_147062_A;

    public GuiContainerCreative(EntityPlayer player) {
        super(new ContainerCreative(player));
        this.field_147000_g = 136;
        this.field_146999_f = 195;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147062_A = new GuiTextField(field_146289_q, field_147003_i + 82, field_147009_r + 6, 89, field_146289_q.field_78288_b);
        int selected = field_147058_w;
        field_147058_w = -1;
        func_147050_b(CreativeTabs.field_78032_a[selected]);
        if (CreativeTabs.field_78032_a.length > 12) {
            field_146292_n.add(new GuiButton(101, field_147003_i, field_147009_r - 50, 20, 20, "<"));
            field_146292_n.add(new GuiButton(102, field_147003_i + field_146999_f - 20, field_147009_r - 50, 20, 20, ">"));
            maxPages = (CreativeTabs.field_78032_a.length - 12) / 10 + 1;
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 101) {
            tabPage = Math.max(tabPage - 1, 0);
        } else if (button.field_146127_k == 102) {
            tabPage = Math.min(tabPage + 1, maxPages);
        }
    }

    /**
     * A click on a tab selects it; elsewhere it goes to the buttons.
     */
    @Override
    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton == 0) {
            for (CreativeTabs tab : CreativeTabs.field_78032_a) {
                if (tab != null && func_147049_a(tab, x - field_147003_i, y - field_147009_r)) {
                    func_147050_b(tab);
                    return;
                }
            }
        }
        super.func_73864_a(x, y, mouseButton);
    }

    /**
     * Whether the point, from the screen's corner, is on the tab: page 0 has six tabs above and
     * six below (search and inventory at the right end, shown on every page), later pages five
     * and five.
     */
    protected boolean func_147049_a(CreativeTabs tab, int x, int y) {
        int index = tab.func_78021_a();
        int page = index < 12 ? 0 : (index - 12) / 10 + 1;
        if (page != tabPage && tab != CreativeTabs.field_78027_g && tab != CreativeTabs.field_78036_m) {
            return false;
        }
        int column = index < 12 ? index % 6 : (index - 12) % 10 % 5;
        boolean firstRow = index < 12 ? index < 6 : (index - 12) % 10 < 5;
        int left = column == 5 ? field_146999_f - 28 + 2 : 28 * column + column;
        int top = firstRow ? -32 : field_147000_g;
        return x >= left && x <= left + 28 && y >= top && y <= top + 32;
    }

    /**
     * Selects the tab; the search tab starts with an empty search.
     */
    private void func_147050_b(CreativeTabs tab) {
        field_147058_w = tab.func_78021_a();
        if (tab == CreativeTabs.field_78027_g && field_147062_A != null) {
            field_147062_A.func_146180_a("");
        }
    }

    /**
     * The item grid of the selected tab above the player's hotbar.
     */
    static class ContainerCreative extends Container {
        ContainerCreative(EntityPlayer player) {
            for (int row = 0; row < 5; row++) {
                for (int column = 0; column < 9; column++) {
                    func_75146_a(new Slot(field_147060_v, row * 9 + column, 9 + column * 18, 18 + row * 18));
                }
            }
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(player.field_71071_by, column, 9 + column * 18, 112));
            }
        }
    }
}
