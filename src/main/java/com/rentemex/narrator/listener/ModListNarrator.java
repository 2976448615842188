/*
 * Speaks, through AudioPlayer, the text under the mouse on the Forge mod list screen once the
 * pointer has rested on one item for a configured delay. Each post-draw event checks targets in a
 * fixed priority: the screen title, then a row of the scrolling mod list, then the detail lines
 * drawn for the selected mod. Private GUI fields are read by reflection through findField. Hit
 * boxes are rebuilt from fixed pixel offsets, so they follow the screen only while those offsets
 * match its drawing. Hover state kept in three fields across frames decides when a phrase is
 * spoken and stops it being repeated.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.client.GuiModList;
import cpw.mods.fml.client.GuiScrollingList;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.GuiScreenEvent;

/**
 * One instance holds the hover state across all frames, so it relies on draw events arriving one
 * after another in order.
 */
@SideOnly(Side.CLIENT)
public class ModListNarrator
{
    private final Minecraft mc;
    /**
     * Identity of the item hovered in the previous frame, compared with Objects.equals: a
     * ModContainer for list rows, or a fixed string key for other text.
     */
    private Object lastHoveredElement;
    /**
     * Text already spoken for the current hover, so the same phrase is not spoken twice while the
     * pointer stays put.
     */
    private String lastNarratedText;
    /**
     * Time in milliseconds when the current hover began, or -1 when no countdown is running,
     * either because nothing is hovered or because the phrase was already spoken.
     */
    private long hoverStartTime;

    /**
     * Copied from config once, when the instance is built, so later changes to
     * modListNarratorHoverDelay do not reach this field.
     */
    int delay = NarratorConfig.modListNarratorHoverDelay;

    /**
     * Starts with no hovered item and no running countdown; -1 is the sentinel that the timing
     * check at the end of onDrawScreenPost tests for.
     */
    public ModListNarrator()
    {
        this.mc = Minecraft.func_71410_x();
        this.lastHoveredElement = null;
        this.lastNarratedText = null;
        this.hoverStartTime = -1;
    }

    /**
     * Finds at most one piece of text under the pointer per frame, recording both the phrase and a
     * key for the hovered item, then passes them to the timing logic at the end. A match on any
     * target stops the later checks.
     */
    @SubscribeEvent
    public void onDrawScreenPost(GuiScreenEvent.DrawScreenEvent.Post event)
    {
        // Both switches are tested before the screen type, so while either is off the hover fields
        // keep their last values instead of being cleared.
        if (!NarratorConfig.enableModListListener)
        {
            return;
        }

        if (!KeybindHandler.isNarratorEnabled())
        {
            return;
        }

        // Leaving the mod list clears all hover state, so returning to it starts a fresh delay and
        // can repeat the last phrase.
        if (!(event.gui instanceof GuiModList))
        {
            this.lastHoveredElement = null;
            this.hoverStartTime = -1;
            this.lastNarratedText = null;
            return;
        }

        GuiModList gui = (GuiModList) event.gui;
        // narrationText also serves as the found flag: each later check runs only while it is
        // still null, so the first match wins.
        String narrationText = null;
        Object currentHoveredElement = null;

        try
        {
            // Check title
            String title = "Mod List";
            int titleWidth = this.mc.field_71466_p.func_78256_a(title);
            // The title box is centred on gui.field_146294_l, at the fixed y of 15. For example,
            // 320 there and a title value of 44 from func_78256_a give titleX = (320 - 44) / 2 - 1
            // = 137.
            int titleX = (gui.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 15;
            if (isMouseOver(event.mouseX, event.mouseY, titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b))
            {
                narrationText = "Mod List";
                currentHoveredElement = "mod_list_title";
            }

            // Check mod list only if title was not hovered
            if (narrationText == null)
            {
                Field modListField = findField(GuiModList.class, "modList", "modList");
                // These early returns leave before the hover handling at the end, so the state
                // from the previous frame stays unchanged.
                if (modListField == null) return;
                GuiScrollingList modList = (GuiScrollingList) modListField.get(gui);
                List<ModContainer> mods = Loader.instance().getActiveModList();
                if (mods.isEmpty()) return;

                Field topField = findField(GuiScrollingList.class, "top", "top");
                Field bottomField = findField(GuiScrollingList.class, "bottom", "bottom");
                Field leftField = findField(GuiScrollingList.class, "left", "left");
                Field rightField = findField(GuiScrollingList.class, "right", "right");
                Field slotHeightField = findField(GuiScrollingList.class, "slotHeight", "slotHeight");
                Field scrollDistanceField = findField(GuiScrollingList.class, "scrollDistance", "scrollDistance");

                // If any of the six list fields is missing, the row check is skipped, but the
                // selected mod's details below are still tested.
                if (topField == null || bottomField == null || leftField == null || rightField == null || slotHeightField == null || scrollDistanceField == null)
                {
                    // core fields not found, skip mod list check
                } else
                {
                    int top = topField.getInt(modList);
                    int bottom = bottomField.getInt(modList);
                    int left = leftField.getInt(modList);
                    int right = rightField.getInt(modList);
                    int slotHeight = slotHeightField.getInt(modList);
                    float scrollDistance = scrollDistanceField.getFloat(modList);

                    // Row hits are limited to top through bottom, and the rightmost 8 pixels of
                    // the list area are excluded.
                    if (event.mouseX >= left && event.mouseX + 8 <= right && event.mouseY >= top && event.mouseY <= bottom)
                    {
                        // Maps the pointer to a position in the whole unscrolled list. For
                        // example, top 32, scrollDistance 40 and mouseY 100 give 100 - 3 + 40 - 32
                        // = 105; with slotHeight 35 that is row 3.
                        float yOffset = event.mouseY - 3 + scrollDistance - top;
                        // The upper bound keeps the index below mods.size(), so mods.get stays
                        // inside the list. Empty space below the last row narrates nothing.
                        if (yOffset >= 0 && yOffset < mods.size() * slotHeight)
                        {
                            // The cast binds to yOffset before the division, so this is integer
                            // division of the truncated offset.
                            int hoveredIndex = (int) yOffset / slotHeight;
                            // The index is applied to Loader's active mod list, so it assumes the
                            // rows are drawn in that list's order.
                            ModContainer mod = mods.get(hoveredIndex);
                            ModMetadata metadata = mod.getMetadata();
                            if (metadata != null)
                            {
                                // When the metadata lacks a name or version, the container's mod
                                // id and display version are used instead.
                                String name = metadata.name != null ? metadata.name : mod.getModId();
                                String version = metadata.version != null ? metadata.version : mod.getDisplayVersion();
                                String childModsInfo = metadata.childMods != null ? metadata.getChildModCountString() : "0 child mods";
                                narrationText = String.format("%s, %s, %s", name, version, childModsInfo);
                                currentHoveredElement = mod;
                            }
                        }
                    }
                }

                // Check selected mod details only if nothing else was hovered
                if (narrationText == null)
                {
                    // Reached both when no row is hovered and when the list fields could not be
                    // found.
                    Field selectedModField = findField(GuiModList.class, "selectedMod", "selectedMod");
                    ModContainer currentSelectedMod = (ModContainer) selectedModField.get(gui);

                    if (currentSelectedMod != null)
                    {
                        ModMetadata metadata = currentSelectedMod.getMetadata();
                        FontRenderer fontRenderer = findFontRenderer(gui);
                        if (metadata != null && !metadata.autogenerated)
                        {
                            Field listWidthField = findField(GuiModList.class, "listWidth", "listWidth");
                            int listWidth = listWidthField.getInt(gui);
                            // Detail text starts 19 pixels right of listWidth, at y 34.
                            int offset = listWidth + 19;
                            int shifty = 34;

                            if (fontRenderer != null)
                            {
                                int fontHeight = fontRenderer.field_78288_b;
                                int textX = offset, textSpacing = 10;
                                String logoFile = metadata.logoFile != null ? metadata.logoFile : "";
                                // A logo file pushes all detail text down 65 pixels, except for
                                // the mod whose id is "Forge".
                                if (!logoFile.isEmpty() && !"Forge".equals(metadata.modId))
                                {
                                    shifty += 65;
                                }

                                String nameText = metadata.name;
                                int nameWidth = fontRenderer.func_78256_a(nameText);
                                if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, nameWidth, fontHeight))
                                {
                                    narrationText = nameText;
                                    currentHoveredElement = "name_text";
                                }
                                // The name row takes 12 pixels and each later row 10. shifty
                                // advances whether or not an earlier row matched, so every row's y
                                // stays aligned with the drawn text.
                                shifty += 12;
                                
                                String versionText = String.format("Version: %s (%s)", currentSelectedMod.getDisplayVersion(), currentSelectedMod.getVersion());
                                if (narrationText == null)
                                {
                                    int versionWidth = fontRenderer.func_78256_a(versionText);
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, versionWidth, fontHeight))
                                    {
                                        narrationText = versionText;
                                        currentHoveredElement = "version_text";
                                    }
                                }
                                shifty += textSpacing;
                                
                                String modIdText = String.format("Mod ID: '%s' Mod State: %s", currentSelectedMod.getModId(), Loader.instance().getModState(currentSelectedMod));
                                if (narrationText == null)
                                {
                                    int modIdWidth = fontRenderer.func_78256_a(modIdText);
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, modIdWidth, fontHeight))
                                    {
                                        narrationText = modIdText;
                                        currentHoveredElement = "modid_text";
                                    }
                                }
                                shifty += textSpacing;
                                
                                // The credits row exists only for non-empty credits. When it is
                                // absent, the authors, URL and child mod rows each sit 10 pixels
                                // higher.
                                if (!metadata.credits.isEmpty())
                                {
                                    String creditsText = String.format("Credits: %s", metadata.credits);
                                    if (narrationText == null)
                                    {
                                        int creditsWidth = fontRenderer.func_78256_a(creditsText);
                                        if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, creditsWidth, fontHeight))
                                        {
                                            narrationText = creditsText;
                                            currentHoveredElement = "credits_text";
                                        }
                                    }
                                    shifty += textSpacing;
                                }
                                
                                String authorsText = String.format("Authors: %s", metadata.getAuthorList());
                                if (narrationText == null)
                                {
                                    int authorsWidth = fontRenderer.func_78256_a(authorsText);
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, authorsWidth, fontHeight))
                                    {
                                        narrationText = authorsText;
                                        currentHoveredElement = "authors_text";
                                    }
                                }
                                shifty += textSpacing;
                                
                                String urlText = String.format("URL: %s", metadata.url);
                                if (narrationText == null)
                                {
                                    int urlWidth = fontRenderer.func_78256_a(urlText);
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, urlWidth, fontHeight))
                                    {
                                        narrationText = urlText;
                                        currentHoveredElement = "url_text";
                                    }
                                }
                                shifty += textSpacing;

                                String childModsText = metadata.childMods.isEmpty() ? "No child mods for this mod" : String.format("Child mods: %s", metadata.getChildModList());
                                if (narrationText == null)
                                {
                                    int childModsWidth = fontRenderer.func_78256_a(childModsText);
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, shifty, childModsWidth, fontHeight))
                                    {
                                        narrationText = childModsText;
                                        currentHoveredElement = "childmods_text";
                                    }
                                }
                                shifty += textSpacing;

                                // --- Description Hover Logic ---
                                shifty += textSpacing; 
                                // An extra row of spacing comes before the description, which
                                // wraps to the width left after the offset and a 20-pixel margin.
                                // For example, gui.field_146294_l 427 and listWidth 150 give
                                // offset 169 and descriptionWidth 238.
                                int descriptionX = offset;
                                int descriptionY = shifty;
                                int descriptionWidth = gui.field_146294_l - offset - 20;
                                
                                // When descriptionWidth is 20 or less, the description is skipped
                                // entirely.
                                if (narrationText == null && metadata.description != null && !metadata.description.isEmpty() && descriptionWidth > 20)
                                {
                                    // func_78271_c splits the description into wrapped lines at
                                    // descriptionWidth, and each line is placed fontHeight below
                                    // the previous one, starting at descriptionY.
                                    List<String> formattedDescription = fontRenderer.func_78271_c(metadata.description, descriptionWidth);
                                    int lineY = descriptionY;
                                    for (String line : formattedDescription)
                                    {
                                        // Measure the line with formatting codes stripped
                                        String cleanLine = EnumChatFormatting.func_110646_a(line);
                                        int lineWidth = fontRenderer.func_78256_a(cleanLine);
                                        
                                        // Lines with a width of 0 are never hit, but they still
                                        // move lineY down.
                                        if(lineWidth > 0 && isMouseOver(event.mouseX, event.mouseY, descriptionX, lineY, lineWidth, fontHeight))
                                        {
                                            // Hovering any single line speaks the whole
                                            // description with formatting codes stripped, not only
                                            // that line.
                                            narrationText = EnumChatFormatting.func_110646_a(metadata.description);
                                            currentHoveredElement = "description_text";
                                            break;
                                        }
                                        lineY += fontHeight;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // The fallback text is centred on half the sum of gui.field_146294_l
                            // and listWidth. For example, 427 and 150 give 288, and a name of
                            // width 60 then starts at 288 - 30 - 1 = 257.
                            int offset = (gui.field_146294_l + findField(GuiModList.class, "listWidth", "listWidth").getInt(gui)) / 2;
                            if (fontRenderer != null)
                            {
                                int fontHeight = fontRenderer.field_78288_b;
                                String nameText = currentSelectedMod.getName();
                                int nameWidth = fontRenderer.func_78256_a(nameText);
                                // The fallback rows sit at the fixed y values 34, 44, 54, 64 and
                                // 74, with no logo shift.
                                if (isMouseOver(event.mouseX, event.mouseY, offset - nameWidth / 2 - 1, 34, nameWidth, fontHeight))
                                {
                                    narrationText = nameText;
                                    currentHoveredElement = "name_text";
                                }

                                String versionText = String.format("Version: %s", currentSelectedMod.getVersion());
                                int versionWidth = fontRenderer.func_78256_a(versionText);
                                if (narrationText == null && isMouseOver(event.mouseX, event.mouseY, offset - versionWidth / 2 - 1, 44, versionWidth, fontHeight))
                                {
                                    narrationText = versionText;
                                    currentHoveredElement = "version_text";
                                }

                                String stateText = String.format("Mod State: %s", Loader.instance().getModState(currentSelectedMod));
                                int stateWidth = fontRenderer.func_78256_a(stateText);
                                if (narrationText == null && isMouseOver(event.mouseX, event.mouseY, offset - stateWidth / 2 - 1, 54, stateWidth, fontHeight))
                                {
                                    narrationText = stateText;
                                    currentHoveredElement = "modstate_text";
                                }

                                String noInfoText = "No mod information found";
                                int noInfoWidth = fontRenderer.func_78256_a(noInfoText);
                                if (narrationText == null && isMouseOver(event.mouseX, event.mouseY, offset - noInfoWidth / 2 - 1, 64, noInfoWidth, fontHeight))
                                {
                                    narrationText = noInfoText;
                                    currentHoveredElement = "no_info_text";
                                }

                                String askText = "Ask your mod author to provide a mod mcmod.info file";
                                int askWidth = fontRenderer.func_78256_a(askText);
                                if (narrationText == null && isMouseOver(event.mouseX, event.mouseY, offset - askWidth / 2 - 1, 74, askWidth, fontHeight))
                                {
                                    narrationText = askText;
                                    currentHoveredElement = "ask_author_text";
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any reflection or cast failure in the block above lands here. The frame then goes on
            // with whatever narrationText was set before the failure.
            NarratorConfig.logError("[Narrator] Failed to narrate mod list: " + e.getMessage());
            e.printStackTrace();
        }

        // Handle hover and narration logic
        if (narrationText != null)
        {
            // A new hover target only starts the timer; nothing is spoken on the frame the pointer
            // arrives. For example, with delay 500 and arrival at t=1000, a frame at 1400 does
            // nothing and one at 1510 speaks.
            if (currentHoveredElement != null && !Objects.equals(currentHoveredElement, this.lastHoveredElement))
            {
                this.lastHoveredElement = currentHoveredElement;
                this.hoverStartTime = System.currentTimeMillis();
                this.lastNarratedText = null;
            }
            else if (this.hoverStartTime != -1 && System.currentTimeMillis() - this.hoverStartTime >= delay)
            {
                // Speaks only if the text differs from the last spoken phrase. Setting
                // hoverStartTime to -1 afterwards stops further checks until the hovered target
                // changes.
                if (!narrationText.equals(this.lastNarratedText))
                {
                    AudioPlayer.speakAsync(narrationText);
                    this.lastNarratedText = narrationText;
                }
                this.hoverStartTime = -1;
            }
        }
        else
        {
            // With nothing under the pointer the state resets, so moving back onto the same item
            // waits the full delay and speaks again.
            this.lastHoveredElement = null;
            this.hoverStartTime = -1;
            this.lastNarratedText = null;
        }
    }

    /**
     * Looks up a field declared directly on clazz, trying deobfName first and then srgName, and
     * makes it accessible. Returns null if neither name exists. Inherited fields are not found,
     * because getDeclaredField searches only the given class.
     */
    private Field findField(Class<?> clazz, String deobfName, String srgName)
    {
        try
        {
            Field field = clazz.getDeclaredField(deobfName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e1)
        {
            try
            {
                Field field = clazz.getDeclaredField(srgName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e2)
            {
                return null;
            }
        }
    }

    /**
     * Reads GuiScreen's font field from the given screen under either of two names. Returns null
     * when the field is missing or cannot be read, and the detail checks are then skipped.
     */
    private FontRenderer findFontRenderer(GuiScreen screen)
    {
        try
        {
            Field fontRendererField = findField(GuiScreen.class, "fontRendererObj", "field_146289_q");
            if (fontRendererField == null)
                return null;
            return (FontRenderer) fontRendererField.get(screen);
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All edges are inclusive, so a box covers width + 1 by height + 1 pixels. For example, x 137
     * with width 44 accepts mouseX values 137 through 181.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height)
    {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
