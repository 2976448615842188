package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiResourcePackAvailable;
import net.minecraft.client.gui.GuiResourcePackList;
import net.minecraft.client.gui.GuiResourcePackSelected;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.ResourcePackListEntry;
import net.minecraft.client.resources.ResourcePackListEntryDefault;
import net.minecraft.client.resources.ResourcePackListEntryFound;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.GuiScreenEvent;

/**
 * Listener for narrating elements on the Resource Pack selection screen.
 * This includes the main title, available/selected pack list titles, folder info, and individual resource pack entries.
 */
public class ResourcePackNarrator {

    /**
     * Holds the narration text itself, not an element id. Two places with identical text therefore
     * count as one element, and moving between them does not restart the timer.
     */
    private String lastHoveredElement = null;
    private long hoverStartTime = -1L;

    /**
     * Read once when the listener is created; later config changes do not reach this instance.
     */
    int delay = NarratorConfig.resourcePackNarratorHoverDelay;

    /**
     * Event handler for narrating the resource pack screen.
     */
    @SubscribeEvent
    public void onGuiScreenDisplayed(GuiScreenEvent.DrawScreenEvent.Post event) {
        // Check if the listener is enabled and narrator is on
        if (!NarratorConfig.enableResourcePackListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }
        // Ensure the current screen is the Resource Pack GUI
        if (!(event.gui instanceof GuiScreenResourcePacks)) {
            // Leaving the screen clears the hover state so a later visit starts fresh.
            lastHoveredElement = null;
            hoverStartTime = -1L;
            return;
        }

        final GuiScreenResourcePacks gui = (GuiScreenResourcePacks) event.gui;
        String narrationText = null; // The text to be narrated

        try {
            // Get the FontRenderer using a method that also works in dev
            FontRenderer fontRenderer = findFontRenderer(gui);
            // Returning here skips the hover logic below and keeps the previous hover state.
            if (fontRenderer == null) return;

            // Check for hover over the main screen title
            String mainTitle = I18n.func_135052_a("resourcePack.title");
            int mainTitleWidth = fontRenderer.func_78256_a(mainTitle);
            int mainTitleX = (gui.field_146294_l - mainTitleWidth) / 2 - 1;
            int mainTitleY = 15;
            if (isMouseOver(event.mouseX, event.mouseY, mainTitleX, mainTitleY, mainTitleWidth, fontRenderer.field_78288_b)) {
                narrationText = mainTitle;
            }

            // Check for hover over the "Available" and "Selected" list titles
            if (narrationText == null) {
                // Get the available and selected pack list fields
                Field availableListField = findField(GuiScreenResourcePacks.class, "field_146970_i", "field_146970_i");
                Field selectedListField = findField(GuiScreenResourcePacks.class, "field_146967_r", "field_146967_r");
                // Without both list fields the method returns early, so the folder info and pack
                // entries are not checked either.
                if (availableListField == null || selectedListField == null) return;

                GuiResourcePackAvailable availableList = (GuiResourcePackAvailable) availableListField.get(gui);
                GuiResourcePackSelected selectedList = (GuiResourcePackSelected) selectedListField.get(gui);

                // Get the current scroll amount for the available and selected lists
                float availableScroll = getScrollAmount(availableList);
                float selectedScroll = getScrollAmount(selectedList);

                // "Available" list title
                String availableTitle = I18n.func_135052_a("resourcePack.available.title");
                // Measured with the bold prefix so the hit box matches the width of bolded text.
                int availableTitleWidth = fontRenderer.func_78256_a(EnumChatFormatting.BOLD + availableTitle);
                // Example: field_146294_l 427 gives 213 - 204 = 9.
                int availableListLeft = gui.field_146294_l / 2 - 4 - 200;
                int availableTitleX = availableListLeft + availableList.field_148155_a / 2 - availableTitleWidth / 2;
                // The title moves with the list scroll. Its hover top is clamped to one pixel
                // below the list top, so a title scrolled partly out is clipped. Example:
                // field_148153_b 32, scroll 10 and field_78288_b 9 give titleY 24, hover top 33
                // and height 0, so no hover.
                int availableTitleY = availableList.field_148153_b + 2 - (int) availableScroll;
                int availableHoverTop = Math.max(availableTitleY, availableList.field_148153_b + 1);
                int availableHoverHeight = (availableTitleY + fontRenderer.field_78288_b) - availableHoverTop;
                // A height of zero or less means the title is scrolled fully out of view. The +1
                // on both sizes matches the inclusive check in isMouseOver.
                if (availableHoverHeight > 0 && isMouseOver(event.mouseX, event.mouseY, availableTitleX, availableHoverTop, availableTitleWidth + 1, availableHoverHeight + 1)) {
                    narrationText = availableTitle;
                }

                // "Selected" list title
                if (narrationText == null) {
                    String selectedTitle = I18n.func_135052_a("resourcePack.selected.title");
                    int selectedTitleWidth = fontRenderer.func_78256_a(EnumChatFormatting.BOLD + selectedTitle);
                    int selectedListLeft = gui.field_146294_l / 2 + 4;
                    int selectedTitleX = selectedListLeft + selectedList.field_148155_a / 2 - selectedTitleWidth / 2;
                    int selectedTitleY = selectedList.field_148153_b + 2 - (int) selectedScroll;
                    int selectedHoverTop = Math.max(selectedTitleY, selectedList.field_148153_b + 1);
                    int selectedHoverHeight = (selectedTitleY + fontRenderer.field_78288_b) - selectedHoverTop;
                    if (selectedHoverHeight > 0 && isMouseOver(event.mouseX, event.mouseY, selectedTitleX, selectedHoverTop, selectedTitleWidth + 1, selectedHoverHeight + 1)) {
                        narrationText = selectedTitle;
                    }
                }
            }

            // Check for hover over the folder info text
            if (narrationText == null) {
                String folderInfoText = I18n.func_135052_a("resourcePack.folderInfo");
                int folderInfoWidth = fontRenderer.func_78256_a(folderInfoText);
                // Centered on a point 77 left of the screen middle, then shifted 1 left.
                int folderInfoX = gui.field_146294_l / 2 - 77 - folderInfoWidth / 2 - 1;
                int folderInfoY = gui.field_146295_m - 27;
                if (isMouseOver(event.mouseX, event.mouseY, folderInfoX, folderInfoY, folderInfoWidth, fontRenderer.field_78288_b)) {
                    narrationText = folderInfoText;
                }
            }

            // Check for hover over individual resource pack entries (either available or selected)
            if (narrationText == null) {
                // Get the available and selected pack list fields
                Field availableListField = findField(GuiScreenResourcePacks.class, "field_146970_i", "field_146970_i");
                Field selectedListField = findField(GuiScreenResourcePacks.class, "field_146967_r", "field_146967_r");
                if (availableListField == null || selectedListField == null) return;

                GuiResourcePackAvailable availableList = (GuiResourcePackAvailable) availableListField.get(gui);
                GuiResourcePackSelected selectedList = (GuiResourcePackSelected) selectedListField.get(gui);

                // First, try to get narration from the available packs list.
                // If not found, try the selected list.
                narrationText = getResourcePackNarrationText(availableList, event.mouseX, event.mouseY);
                if (narrationText == null) {
                    narrationText = getResourcePackNarrationText(selectedList, event.mouseX, event.mouseY);
                }
            }
        } catch (Exception e) {
            // narrationText keeps anything found before the failure, and the hover logic below
            // still runs with it.
            NarratorConfig.logError("[Narrator] Failed to narrate resource pack screen: " + e.getMessage());
            e.printStackTrace();
        }

        // Handle the narration logic (hover delay, speaking, resetting)
        if (narrationText != null) {
            // New text restarts the delay. The same text only speaks once the delay has passed.
            if (!narrationText.equals(lastHoveredElement)) {
                // Started hovering over a new element, reset the timer
                lastHoveredElement = narrationText;
                hoverStartTime = System.currentTimeMillis();
            } else if (hoverStartTime != -1L && (System.currentTimeMillis() - hoverStartTime >= delay)) {
                // Hovered long enough, speak the text and reset the timer
                AudioPlayer.speakAsync(narrationText);
                // After speaking, -1 blocks repeats until the text changes or hovering stops.
                hoverStartTime = -1L;
            }
        } else {
            // Not hovering over any element, reset state
            lastHoveredElement = null;
            hoverStartTime = -1L;
        }
    }

    /**
     * Gets the narration text for a resource pack list entry at the given mouse coordinates.
     *
     * @param list   The GUI list to check (either available or selected packs).
     * @param mouseX The current x-coordinate of the mouse.
     * @param mouseY The current y-coordinate of the mouse.
     * @return The narration text for the hovered resource pack, or null if no entry is hovered.
     * @throws Exception If reflection fails.
     */
    private String getResourcePackNarrationText(GuiResourcePackList list, int mouseX, int mouseY) throws Exception {
        // Get necessary methods and fields via reflection, handling obfuscation
        Method getSlotIndexMethod = findMethod(list.getClass().getSuperclass(), "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);
        Field resourcePacksField = findField(GuiResourcePackList.class, "field_148204_l", "field_148204_l");
        Field topField = findField(list.getClass().getSuperclass(), "field_148153_b", "top");
        Field bottomField = findField(list.getClass().getSuperclass(), "field_148154_c", "bottom");
        Field leftField = findField(list.getClass().getSuperclass(), "field_148152_e", "left");
        Field rightField = findField(list.getClass().getSuperclass(), "field_148151_d", "right");

        // If any member is missing, the lists simply yield no narration.
        if (getSlotIndexMethod == null || resourcePacksField == null || topField == null || bottomField == null || leftField == null || rightField == null) {
            return null;
        }

        // Check if the mouse is within the bounds of the list widget
        int top = topField.getInt(list);
        int bottom = bottomField.getInt(list);
        int left = leftField.getInt(list);
        int right = rightField.getInt(list);

        // An inclusive bounds test keeps positions outside the list from being resolved to a slot.
        if (mouseX < left || mouseX > right || mouseY < top || mouseY > bottom) {
            return null;
        }

        // Find the slot index for the hovered element
        int slotIndex = (int) getSlotIndexMethod.invoke(list, mouseX, mouseY);

        if (slotIndex != -1) {
            List<ResourcePackListEntry> entries = (List<ResourcePackListEntry>) resourcePacksField.get(list);

            // Besides the -1 case, any index outside the entry list is ignored instead of read.
            if (slotIndex >= 0 && slotIndex < entries.size()) {
                ResourcePackListEntry entry = entries.get(slotIndex);

                if (entry instanceof ResourcePackListEntryFound) {
                    ResourcePackRepository.Entry packEntry = getEntryFromFoundEntry((ResourcePackListEntryFound) entry);
                    if (packEntry != null) {
                        // Formatting codes are stripped so they are not spoken.
                        String name = EnumChatFormatting.func_110646_a(getPackNameFromEntry(packEntry));
                        String description = getDescriptionFromEntry(packEntry);
                        String narration = name;
                        // The description is appended after a comma only when it is non-empty,
                        // e.g. "Name, Description".
                        if (description != null && !description.isEmpty()) {
                            narration += ", " + description;
                        }
                        return narration;
                    }
                }
                else if (entry instanceof ResourcePackListEntryDefault) {
                    return getSpecialPackNarrationFromEntry((ResourcePackListEntryDefault) entry);
                }
            }
        }
        return null;
    }

    /**
     * Gets the narration text for a special pack entry.
     *
     * @param entry The ResourcePackListEntryDefault entry.
     * @return The narration text for the special pack.
     * @throws Exception If reflection fails.
     */
    private String getSpecialPackNarrationFromEntry(ResourcePackListEntryDefault entry) throws Exception {
        Method getPackNameMethod = findMethod(ResourcePackListEntryDefault.class, "func_148312_b", "func_148312_b");
        Method getDescriptionMethod = findMethod(ResourcePackListEntryDefault.class, "func_148311_a", "func_148311_a");
        String name = (String) getPackNameMethod.invoke(entry);
        String description = (String) getDescriptionMethod.invoke(entry);
        String narration = name;
        if (description != null && !description.isEmpty()) {
            // Clean up any Minecraft formatting codes from the description
            narration += ", " + EnumChatFormatting.func_110646_a(description);
        }
        return narration;
    }

    /**
     * Gets the {@link ResourcePackRepository.Entry} from a {@link ResourcePackListEntryFound}.
     *
     * @param entry The ResourcePackListEntryFound entry.
     * @return The ResourcePackRepository.Entry, or null if not found.
     * @throws Exception If reflection fails.
     */
    private ResourcePackRepository.Entry getEntryFromFoundEntry(ResourcePackListEntryFound entry) throws Exception {
        Field entryField = findField(ResourcePackListEntryFound.class, "field_148319_c", "field_148319_c");
        if (entryField != null) {
            return (ResourcePackRepository.Entry) entryField.get(entry);
        }
        return null;
    }

    /**
     * Gets the pack name from a {@link ResourcePackRepository.Entry}.
     *
     * @param entry The ResourcePackRepository.Entry.
     * @return The pack name.
     * @throws Exception If reflection fails.
     */
    private String getPackNameFromEntry(ResourcePackRepository.Entry entry) throws Exception {
        Method getPackNameMethod = findMethod(ResourcePackRepository.Entry.class, "func_110515_d", "getResourcePackName");
        if (getPackNameMethod != null) {
            return (String) getPackNameMethod.invoke(entry);
        }
        return null;
    }

    /**
     * Gets the pack description from a {@link ResourcePackRepository.Entry}.
     *
     * @param entry The ResourcePackRepository.Entry.
     * @return The pack description, or null if not found.
     */
    private String getDescriptionFromEntry(ResourcePackRepository.Entry entry) {
        try {
            Method getTexturePackDescriptionMethod = findMethod(ResourcePackRepository.Entry.class, "func_110519_e", "getTexturePackDescription");
            if (getTexturePackDescriptionMethod == null) return null;

            String description = (String) getTexturePackDescriptionMethod.invoke(entry);
            return EnumChatFormatting.func_110646_a(description);
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Failed to get pack description: " + e.getMessage());
            // Only the description is dropped on failure; the name is still narrated.
            return null;
        }
    }

    /**
     * Helper to find a Field by SRG or deobfuscated name, searching up the class hierarchy.
     */
    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        // Each class is checked with the first name, then the second, before moving to its
        // superclass, and the first hit wins. When both names are the same string, the second
        // lookup just repeats the first.
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(srgName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                try {
                    Field field = clazz.getDeclaredField(deobfName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ex) {
                    clazz = clazz.getSuperclass();
                }
            }
        }
        return null;
    }

    /**
     * Helper to find a Method by SRG or deobfuscated name, searching up the class hierarchy.
     */
    private Method findMethod(Class<?> clazz, String srgName, String deobfName, Class<?>... parameterTypes) {
        while (clazz != null) {
            try {
                // parameterTypes must match the declared signature exactly; otherwise the search
                // moves on to the superclass.
                Method method = clazz.getDeclaredMethod(srgName, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                try {
                    Method method = clazz.getDeclaredMethod(deobfName, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ex) {
                    clazz = clazz.getSuperclass();
                }
            }
        }
        return null;
    }

    /**
     * Helper to find FontRenderer (essential for dev and prod).
     */
    private FontRenderer findFontRenderer(GuiScreen screen) {
        try {
            // Try the SRG name (prod), then the deobfuscated name (dev)
            Field fontRendererField = findField(GuiScreen.class, "field_146289_q", "fontRendererObj");
            if (fontRendererField != null) {
                return (FontRenderer) fontRendererField.get(screen);
            }
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Gets the scroll amount of a resource pack list.
     *
     * @param list The GuiResourcePackList.
     * @return The scroll amount, or 0 if reflection fails.
     */
    private int getScrollAmount(GuiResourcePackList list) {
        try {
            Field scrollField = findField(list.getClass().getSuperclass(), "field_148169_q", "amountScrolled");
            if (scrollField != null) {
                // The field value is rounded to a whole pixel, e.g. 12.6 becomes 13.
                return Math.round((float) scrollField.get(list));
            }
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Failed to get scroll amount: " + e.getMessage());
        }
        // With 0, the list titles are placed as if the list were not scrolled.
        return 0;
    }

    /**
     * Checks if the mouse is over a specified area.
     *
     * @param mouseX  The current x-coordinate of the mouse.
     * @param mouseY  The current y-coordinate of the mouse.
     * @param x       The x-coordinate of the top-left corner of the area.
     * @param y       The y-coordinate of the top-left corner of the area.
     * @param width   The width of the area.
     * @param height  The height of the area.
     * @return True if the mouse is over the area, false otherwise.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Bounds are inclusive on all four edges.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
