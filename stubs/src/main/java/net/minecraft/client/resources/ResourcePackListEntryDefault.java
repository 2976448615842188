// Stand-in for the game's ResourcePackListEntryDefault: the row of the built-in default pack.
package net.minecraft.client.resources;

public class ResourcePackListEntryDefault extends ResourcePackListEntry {

    protected String func_148311_a() {
        return null;
    }

    protected String func_148312_b() {
        return null;
    }
}
