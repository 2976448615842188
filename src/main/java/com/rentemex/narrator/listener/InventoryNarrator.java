/*
 * Speaks what lies under the mouse in the survival and creative inventory screens once the pointer
 * has stayed on it for delay milliseconds. After each draw, onPostDrawScreen takes the event's
 * mouse position and asks getHoverResult for the element and text under it. The element, its start
 * time and a spoken flag persist in fields between frames. getHoverResult checks status effect
 * rows first, then creative targets or the survival crafting label, reading private container
 * positions through findField and testing rectangles with isMouseOver. An element is spoken at
 * most once while the same element object stays hovered, and hovering nothing or leaving these
 * screens clears the state.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.client.event.GuiScreenEvent;

public class InventoryNarrator {
    private long hoverStartTime = -1;
    private Object currentHoveredElement = null;
    /**
     * Set once the current element has been spoken, and cleared whenever a different element, or
     * none, is under the mouse.
     */
    private boolean hasNarrated = false;

    /**
     * Copied from NarratorConfig once, at construction, so later config changes do not affect this
     * listener.
     */
    int delay = NarratorConfig.inventoryNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableInventoryListener || !KeybindHandler.isNarratorEnabled()) return;
        // Any other screen clears all three fields, so returning to an inventory starts a fresh
        // hover.
        if (!(event.gui instanceof GuiInventory) && !(event.gui instanceof GuiContainerCreative)) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            hasNarrated = false;
            return;
        }

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        // The lookup runs on every frame, not only when the mouse moves, so the delay check below
        // is evaluated continuously.
        HoverResult result = getHoverResult(event, mouseX, mouseY);

        Object newHoveredElement = null;
        String narrationText = null;

        if (result != null) {
            newHoveredElement = result.hoveredElement;
            narrationText = result.narrationText;
        }

        if (newHoveredElement != null) {
            // Elements are compared by reference. String literals such as "destroy_slot" are
            // interned, so the same literal matches itself on each frame and the timer is not
            // restarted.
            if (newHoveredElement != currentHoveredElement) {
                currentHoveredElement = newHoveredElement;
                hoverStartTime = System.currentTimeMillis();
                hasNarrated = false;
            }
            // With delay 500, an element first seen at t = 1000 is spoken on the first frame at or
            // after t = 1500; hasNarrated then blocks further speech until the element changes.
            if (!hasNarrated && (System.currentTimeMillis() - hoverStartTime) >= delay) {
                AudioPlayer.speakAsync(narrationText);
                hasNarrated = true;
            }
        } else {
            currentHoveredElement = null;
            hoverStartTime = -1;
            hasNarrated = false;
        }
    }

    /**
     * Returns the first match in this order: effect rows, then the creative bin slot and search
     * field, or else the survival crafting label. Null means nothing narratable is under the
     * mouse, and any exception is logged and also gives null.
     */
    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.func_71410_x();

        try {
            if (event.gui instanceof InventoryEffectRenderer) {
                Collection<PotionEffect> activeEffectsCollection = mc.field_71439_g.func_70651_bq();
                // Copied into a list so effects can be reached by index, which sets each row's
                // vertical position.
                List<PotionEffect> activeEffects = new ArrayList<>(activeEffectsCollection);
                if (!activeEffects.isEmpty()) {
                    Field guiLeftField = findField(GuiContainer.class, "guiLeft", "field_147003_i");
                    Field guiTopField = findField(GuiContainer.class, "guiTop", "field_147009_r");
                    if (guiLeftField != null && guiTopField != null) {
                        int guiLeft = guiLeftField.getInt(event.gui);
                        int guiTop = guiTopField.getInt(event.gui);

                        // Each row's box starts 124 left of guiLeft and spans 119 by 32, in the
                        // same coordinates as the mouse.
                        int x = guiLeft - 124;
                        int width = 119;
                        int height = 32;
                        int effectSpacing = 33;
                        // More than five effects squeeze the rows into 132 units: 7 effects give
                        // 132 / 6 = 22, and 6 give 132 / 5 = 26 after integer division.
                        if (activeEffects.size() > 5) {
                            effectSpacing = 132 / (activeEffects.size() - 1);
                        }

                        // Walking from the last row down means the later row wins where squeezed
                        // rows overlap: with spacing 22, row 0 covers guiTop to guiTop + 32 and
                        // row 1 starts at guiTop + 22, so offset 25 matches row 1.
                        for (int i = activeEffects.size() - 1; i >= 0; --i) {
                            PotionEffect effect = activeEffects.get(i);
                            int y = guiTop + i * effectSpacing;
                            if (isMouseOver(mouseX, mouseY, x, y, width, height)) {
                                Potion potion = Potion.field_76425_a[effect.func_76456_a()];
                                String narration = I18n.func_135052_a(potion.func_76393_a());
                                int amplifier = effect.func_76458_c();
                                // Amplifier 0 or below adds nothing. Values 1 to 9 add the
                                // translated key enchantment.level.(amplifier + 1), so 1 uses
                                // enchantment.level.2, and 10 and above add the plain number, so
                                // 11 adds " 12".
                                if (amplifier > 0 && amplifier < 10) {
                                    narration += " " + I18n.func_135052_a("enchantment.level." + (amplifier + 1));
                                } else if (amplifier >= 10) {
                                    narration += " " + (amplifier + 1);
                                }
                                String formattedTime = formatTime(effect.func_76459_b());
                                narration += ", " + formattedTime;
                                // onPostDrawScreen detects a change only through the effect
                                // object, not through this key.
                                return new HoverResult(narration, effect, potion.func_76393_a() + "_" + effect.func_76458_c());
                            }
                        }
                    }
                }
            }

            if (mc.field_71439_g.field_71075_bZ.field_75098_d) {
                GuiContainerCreative gui = (GuiContainerCreative) event.gui;
                Field guiLeftField = findField(GuiContainer.class, "guiLeft", "field_147003_i");
                Field guiTopField = findField(GuiContainer.class, "guiTop", "field_147009_r");
                if (guiLeftField != null && guiTopField != null) {
                    int guiLeft = guiLeftField.getInt(gui);
                    int guiTop = guiTopField.getInt(gui);

                    // The bin slot box starts at guiLeft + 172, guiTop + 111 and, with inclusive
                    // edges, covers 18 by 18 positions.
                    int destroySlotX = guiLeft + 172;
                    int destroySlotY = guiTop + 111;
                    int destroySlotWidth = 17;
                    int destroySlotHeight = 17;
                    if (isMouseOver(mouseX, mouseY, destroySlotX, destroySlotY, destroySlotWidth, destroySlotHeight)) {
                        String narrationText = I18n.func_135052_a("inventory.binSlot");
                        return new HoverResult(narrationText, "destroy_slot", "destroy_slot");
                    }

                    // The search field is considered only when the selected tab index equals the
                    // index of CreativeTabs.field_78027_g; a missing index field counts as not the
                    // search tab.
                    Field selectedTabIndexField = findField(GuiContainerCreative.class, "selectedTabIndex", "field_147058_w");
                    boolean isSearchTabActive = false;
                    if (selectedTabIndexField != null) {
                        int selectedTabIndex = selectedTabIndexField.getInt(gui);
                        if (selectedTabIndex == CreativeTabs.field_78027_g.func_78021_a()) {
                            isSearchTabActive = true;
                        }
                    }
                    
                    if (isSearchTabActive) {
                        Field searchFieldField = findField(GuiContainerCreative.class, "searchField", "field_147062_A");
                        if (searchFieldField != null) {
                            GuiTextField searchField = (GuiTextField) searchFieldField.get(gui);
                            if (searchField != null) {
                                String searchText = searchField.func_146179_b();
                                // Blank or whitespace-only text is skipped. The hit box starts one
                                // unit up and left of the text field's stored position and is two
                                // units narrower than field_146218_h.
                                if (!searchText.trim().isEmpty() && isMouseOver(mouseX, mouseY, 
                                    searchField.field_146209_f - 1, searchField.field_146210_g - 1, 
                                    searchField.field_146218_h - 2, searchField.field_146219_i)) {
                                    // The spoken text is the current search string itself.
                                    return new HoverResult(searchText, "creative_search", "creative_search");
                                }
                            }
                        }
                    }
                }
            } else {
                GuiInventory gui = (GuiInventory) event.gui;
                Field guiLeftField = findField(GuiContainer.class, "guiLeft", "field_147003_i");
                Field guiTopField = findField(GuiContainer.class, "guiTop", "field_147009_r");

                // Without the position fields, the survival screen has nothing to narrate.
                if (guiLeftField == null || guiTopField == null) return null;

                int guiLeft = guiLeftField.getInt(gui);
                int guiTop = guiTopField.getInt(gui);

                // The label box is anchored at guiLeft + 85, guiTop + 14 and sized from the font's
                // measured width of the translated text and field_78288_b.
                int craftingLabelX = guiLeft + 85;
                int craftingLabelY = guiTop + 14;
                String craftingLabelText = I18n.func_135052_a("container.crafting");
                int craftingLabelWidth = mc.field_71466_p.func_78256_a(craftingLabelText);
                int craftingLabelHeight = mc.field_71466_p.field_78288_b;

                if (isMouseOver(mouseX, mouseY, craftingLabelX, craftingLabelY, craftingLabelWidth, craftingLabelHeight)) {
                    return new HoverResult(craftingLabelText, "crafting", "crafting");
                }
            }

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An error occurred during inventory narration.");
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Converts ticks at 20 per second into minutes and zero-padded seconds: 1850 ticks give 92
     * seconds, shown as 1:32.
     */
    private String formatTime(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Edges are inclusive, so a box with width 17 accepts 18 columns.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Tries deobfName, then srgName, on each class, and climbs to the superclass when both are
     * missing. It returns null past the top of the hierarchy, and the field is made accessible for
     * private reads.
     */
    private Field findField(Class<?> clazz, String deobfName, String srgName) {
        Class<?> c = clazz;
        while (c != null) {
            try {
                Field f = c.getDeclaredField(deobfName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                try {
                    Field f = c.getDeclaredField(srgName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ex) {
                    c = c.getSuperclass();
                }
            }
        }
        return null;
    }
    
    /**
     * Equality and hashing use narrationKey only.
     */
    private static class HoverResult {
        public final String narrationText;
        public final Object hoveredElement;
        public final String narrationKey;

        public HoverResult(String narrationText, Object hoveredElement, String narrationKey) {
            this.narrationText = narrationText;
            this.hoveredElement = hoveredElement;
            this.narrationKey = narrationKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HoverResult that = (HoverResult) o;
            return Objects.equals(narrationKey, that.narrationKey);
        }

        @Override
        public int hashCode() {
            return Objects.hash(narrationKey);
        }
    }
}
