/*
 * Narrates parts of the in-game mod options screen after the mouse rests on them. On each
 * post-draw event, onPostDrawScreen converts the raw mouse position to screen coordinates and asks
 * getHoverResult what lies under it. The hovered key and its start time persist in instance fields
 * between frames. Once the key has been seen for at least delay milliseconds and the mouse is
 * still, the hover is checked again and spoken through AudioPlayer.speakAsync, then the timer is
 * cleared so it does not repeat. getHoverResult reads private layout fields of the screen and its
 * option list through findField, and isMouseOver does the rectangle tests.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.client.GuiIngameModOptions;
import cpw.mods.fml.client.GuiModOptionList;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

public class IngameModListNarrator {

    // Instance fields for hover state
    private long hoverStartTime = -1;
    /**
     * Set together with currentNarrationKey when a new key is first seen; the still-mouse branch
     * waits only while this is non-null and hoverStartTime is not -1.
     */
    private Object currentHoveredElement = null;
    /**
     * Comparing keys rather than objects keeps the timer running while the pointer moves inside
     * the same element.
     */
    private String currentNarrationKey = null;
    /**
     * Starting at -1 means the first frame on the screen normally counts as a mouse move and
     * triggers a lookup.
     */
    private int lastMouseX = -1;
    private int lastMouseY = -1;

    /**
     * Copied from NarratorConfig once, when the listener is constructed, so later config changes
     * do not reach this instance.
     */
    int delay = NarratorConfig.ingameModListNarratorHoverDelay;

    /**
     * Equality and hashing depend on narrationKey alone, so two results with different text but
     * the same key compare equal.
     */
    private static class HoverResult {
        public final String narrationText;
        public final Object hoveredElement;
        public final String narrationKey; // Stable key for comparison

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

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // When either switch is off, the method returns without touching the stored hover state,
        // so it resumes as it was once both are on.
        if (!NarratorConfig.enableIngameModListListener || !KeybindHandler.isNarratorEnabled()) return;
        if (!(event.gui instanceof GuiIngameModOptions)) {
            // Reset state when not on mod options screen
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
            return;
        }

        // Calculate proper mouse coordinates accounting for GUI scaling
        int mouseX = Mouse.getX() * event.gui.field_146294_l / Minecraft.func_71410_x().field_71443_c;
        // LWJGL counts Y upward from the bottom of the window, so the scaled value is subtracted
        // from field_146295_m, minus one more; with field_146295_m 240, field_71440_d 480 and
        // Mouse.getY() 100 this gives 240 - 50 - 1 = 189.
        int mouseY = event.gui.field_146295_m - Mouse.getY() * event.gui.field_146295_m / Minecraft.func_71410_x().field_71440_d - 1;

        // Only check for hover changes when mouse moves
        boolean mouseMoved = (mouseX != lastMouseX || mouseY != lastMouseY);
        // Stored on every frame so the next frame compares against this one.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        if (mouseMoved) {
            // Moving inside the same element returns the same key, so the timer set on entry keeps
            // running.
            HoverResult result = getHoverResult(event, mouseX, mouseY);

            if (result != null) {
                if (!Objects.equals(currentNarrationKey, result.narrationKey)) {
                    // New hover detected - reset timer and state
                    currentHoveredElement = result.hoveredElement;
                    currentNarrationKey = result.narrationKey;
                    hoverStartTime = System.currentTimeMillis();
                }
            } else {
                // Not hovering over anything - reset state
                currentHoveredElement = null;
                currentNarrationKey = null;
                hoverStartTime = -1;
            }
        } else {
            // Mouse didn't move but we're still hovering - check if delay has passed
            if (currentHoveredElement != null && hoverStartTime != -1) {
                // The delay counts from when the key was first entered, not from when the mouse
                // stopped; moving within the element only postpones this check until a still
                // frame.
                if ((System.currentTimeMillis() - hoverStartTime) >= delay) {
                    // Re-verify we're still hovering over the same element
                    HoverResult currentResult = getHoverResult(event, mouseX, mouseY);
                    // Null or empty text is not spoken, but the timer is still cleared below, so
                    // that hover stays silent until a different key is entered.
                    if (currentResult != null && currentResult.narrationText != null && !currentResult.narrationText.isEmpty() &&
                            Objects.equals(currentResult.narrationKey, currentNarrationKey)) {
                        AudioPlayer.speakAsync(currentResult.narrationText);
                    }
                    // Reset hover start time to prevent repeated narrations
                    hoverStartTime = -1;
                }
            }
        }
    }

    /**
     * Checks the title first, then the first slot of the list. It returns null when nothing is hit
     * or a needed field is missing, and any exception while reading fields is logged and also
     * gives null.
     */
    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
        GuiIngameModOptions gui = (GuiIngameModOptions) event.gui;
        Minecraft mc = Minecraft.func_71410_x();
        Field field;

        try {
            // Get the Mod Options Title
            field = findField(GuiIngameModOptions.class, "title", "title");
            if (field != null) {
                String title = (String) field.get(gui);
                int titleWidth = mc.field_71466_p.func_78256_a(title);
                // Centres the measured title on field_146294_l / 2, one unit further left: 427 and
                // a title 60 wide give 213 - 30 - 1 = 182.
                int titleX = gui.field_146294_l / 2 - titleWidth / 2 - 1;
                int titleY = 14;

                if (isMouseOver(mouseX, mouseY, titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b)) {
                    // A fixed key means the title is timed as one element whatever its text.
                    return new HoverResult(title, title, "modOptionsTitle");
                }
            }

            // Get the OptionList and its details
            field = findField(GuiIngameModOptions.class, "optionList", "optionList");
            if (field == null) return null;
            GuiModOptionList optionList = (GuiModOptionList) field.get(gui);

            Field leftField = findField(GuiModOptionList.class, "left", "left");
            Field topField = findField(GuiModOptionList.class, "top", "top");
            Field bottomField = findField(GuiModOptionList.class, "bottom", "bottom");
            Field slotHeightField = findField(GuiModOptionList.class, "slotHeight", "slotHeight");
            // The lookup starts at GuiModOptionList's superclass, and findField continues upward
            // from there.
            Field scrollDistanceField = findField(GuiModOptionList.class.getSuperclass(), "scrollDistance", "scrollDistance");

            // Any single missing field disables list narration for this frame.
            if (leftField == null || topField == null || bottomField == null || slotHeightField == null || scrollDistanceField == null) return null;

            int listLeft = leftField.getInt(optionList);
            int listTop = topField.getInt(optionList);
            int listBottom = bottomField.getInt(optionList);
            int slotHeight = slotHeightField.getInt(optionList);
            float scrollDistance = scrollDistanceField.getFloat(optionList);
            // A fixed width is used; with inclusive edges, 151 columns from listLeft count as
            // inside.
            int listWidth = 150;

            if (mouseX < listLeft || mouseX > listLeft + listWidth || mouseY < listTop || mouseY > listBottom) {
                return null;
            }

            // Hovering over the first slot triggers the narration
            int slotY = listTop - (int) scrollDistance;

            // The slot moves up as the list scrolls, and the cast truncates the scroll amount:
            // listTop 32 and scrollDistance 10.7 give slotY 22, so rows 22 to 22 + slotHeight are
            // hit.
            if (isMouseOver(mouseX, mouseY, listLeft, slotY, listWidth, slotHeight)) {
                // Fixed combined text and a unique key for the slot
                String combinedText = "Test 1, TEST 2, DISABLED";
                String uniqueKey = "mod_options_combined";
                return new HoverResult(combinedText, combinedText, uniqueKey);
            }

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An error occurred during ingame mod options narration.");
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Edges are inclusive on all four sides: x 10 with width 5 accepts mouseX from 10 to 15.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Tries deobfName, then srgName, on each class, and moves to the superclass when both are
     * absent. It returns null after passing the top of the hierarchy, and the found field is made
     * accessible so private values can be read.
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
}
