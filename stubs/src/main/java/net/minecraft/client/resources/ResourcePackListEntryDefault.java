// Stand-in for the game's ResourcePackListEntryDefault: the row of the built-in default pack.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.util.EnumChatFormatting;

public class ResourcePackListEntryDefault extends ResourcePackListEntry {

    public ResourcePackListEntryDefault(GuiScreenResourcePacks screen) {
        super(screen);
    }

    /**
     * The description in the pack.mcmeta of the game's own assets (on the class path), or a red
     * note that it is missing.
     */
    protected String func_148311_a() {
        try (InputStream in = ResourcePackListEntryDefault.class.getResourceAsStream("/pack.mcmeta")) {
            String description = in == null ? null : ResourcePackRepository.readDescription(in);
            if (description != null) {
                return description;
            }
        } catch (IOException e) {
            // Shown as missing, as below.
        }
        return EnumChatFormatting.RED + "Missing " + "pack.mcmeta" + " :(";
    }

    protected String func_148312_b() {
        return "Default";
    }
}
