// Stand-in for the game's GuiScreenResourcePacks: the Resource Packs screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.ResourcePackListEntry;
import net.minecraft.client.resources.ResourcePackListEntryDefault;
import net.minecraft.client.resources.ResourcePackListEntryFound;
import net.minecraft.client.resources.ResourcePackRepository;

public class GuiScreenResourcePacks extends GuiScreen {

    private final GuiScreen field_146965_f;
    private List<ResourcePackListEntry> field_146966_g;
    private List<ResourcePackListEntry> field_146969_h;
    private GuiResourcePackAvailable field_146970_i;
    private GuiResourcePackSelected field_146967_r;

    public GuiScreenResourcePacks(GuiScreen parent) {
        field_146965_f = parent;
    }

    /**
     * Finds the packs in the game's folder again: those not in use go to the left column, those
     * in use to the right one, above the default pack.
     */
    @Override
    public void func_73866_w_() {
        // Unlike the game, which also adds the open-folder and Done buttons here, this stub adds
        // no buttons and only fills the two columns.
        field_146966_g = new ArrayList<ResourcePackListEntry>();
        field_146969_h = new ArrayList<ResourcePackListEntry>();
        ResourcePackRepository repository = field_146297_k.func_110438_M();
        repository.func_110611_a();
        List<ResourcePackRepository.Entry> available = repository.func_110609_b();
        available.removeAll(repository.func_110613_c());
        for (ResourcePackRepository.Entry entry : available) {
            field_146966_g.add(new ResourcePackListEntryFound(this, entry));
        }
        List<ResourcePackRepository.Entry> selected = repository.func_110613_c();
        Collections.reverse(selected);
        for (ResourcePackRepository.Entry entry : selected) {
            field_146969_h.add(new ResourcePackListEntryFound(this, entry));
        }
        field_146969_h.add(new ResourcePackListEntryDefault(this));

        field_146970_i = new GuiResourcePackAvailable(field_146297_k, 200, field_146295_m, field_146966_g);
        field_146970_i.func_148140_g(field_146294_l / 2 - 4 - 200);
        field_146967_r = new GuiResourcePackSelected(field_146297_k, 200, field_146295_m, field_146969_h);
        field_146967_r.func_148140_g(field_146294_l / 2 + 4);
    }
}
