// Stand-in for the game's ResourcePackListEntryFound: the row of a resource pack found on disk.
package net.minecraft.client.resources;

import net.minecraft.client.gui.GuiScreenResourcePacks;

public class ResourcePackListEntryFound extends ResourcePackListEntry {

    private final ResourcePackRepository.Entry field_148319_c;

    public ResourcePackListEntryFound(GuiScreenResourcePacks screen, ResourcePackRepository.Entry entry) {
        super(screen);
        field_148319_c = entry;
    }
}
