// Stand-in for the game's ResourcePackListEntryFound: the row of a resource pack found on disk.
package net.minecraft.client.resources;

public class ResourcePackListEntryFound extends ResourcePackListEntry {

    private ResourcePackRepository.Entry field_148319_c;
}
