/*
 * Speaks the pause menu title once the mouse has rested on it for the delay. Each post-draw event
 * first resets the hover state when the screen changed. Then, only on GuiIngameMenu, it converts
 * the mouse position, tests a centred box around the localized title and runs the hover timer. A
 * new hit starts the timer, and the first frame after the delay speaks the title once. Leaving the
 * box clears the state, so re-entering speaks again.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

/**
 * Listener voor het ingame pause menu.
 *
 * Narreert de titel van het menu.
 */
public class IngameMenuNarrator {

    /**
     * Held for the lifetime of the listener; its fields supply the divisors for the mouse scaling
     * and the title width.
     */
    private final Minecraft mc = Minecraft.func_71410_x();

    private String lastNarratedText = null;
    private long hoverStartTime = -1;
    private Object currentHoveredElement = null;
    /**
     * A screen change resets the state, so reopening the menu starts a fresh countdown.
     */
    private GuiScreen lastGui = null;

    /**
     * Delay in milliseconds, copied from the config once in the constructor.
     */
    int delay;

    public IngameMenuNarrator() {
        this.delay = NarratorConfig.ingameMenuNarratorHoverDelay;
    }

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableIngameMenuListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        GuiScreen currentGui = event.gui;
        if (currentGui != lastGui) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            lastGui = currentGui;
        }

        if (currentGui instanceof GuiIngameMenu) {
            int mouseX = Mouse.getX() * currentGui.field_146294_l / mc.field_71443_c;
            // Example: height 240, ratio 1/2 and raw Y 100 give 240 - 50 - 1 = 189.
            int mouseY = currentGui.field_146295_m - Mouse.getY() * currentGui.field_146295_m / mc.field_71440_d - 1;

            String narrationText = null;
            Object hoveredElement = null;

            // Title: "Game Menu"
            String titleText = StatCollector.func_74838_a("menu.game");
            int titleWidth = mc.field_71466_p.func_78256_a(titleText);
            // Example: 427 and titleWidth 50 give 213 - 25 - 1 = 187; y is fixed at 39.
            int titleX = currentGui.field_146294_l / 2 - titleWidth / 2 - 1;
            int titleY = 39;

            if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                narrationText = titleText;
                hoveredElement = "ingameMenuTitle";
            }

            if (hoveredElement != null) {
                // The id is a string literal, so the reference comparison matches the same element
                // on later frames.
                if (currentHoveredElement != hoveredElement) {
                    currentHoveredElement = hoveredElement;
                    hoverStartTime = System.currentTimeMillis();
                    lastNarratedText = null;
                } else if ((System.currentTimeMillis() - hoverStartTime) >= delay) {
                    if (narrationText != null && !narrationText.equals(lastNarratedText)) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedText = narrationText;
                    }
                    hoverStartTime = -1;
                }
            } else {
                // Leaving the title clears the state, so hovering it again speaks it again.
                currentHoveredElement = null;
                hoverStartTime = -1;
                lastNarratedText = null;
            }
        }
    }

    /**
     * Checks of mouse over een rectangle hovert.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Edges are inclusive on all four sides.
        return mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;
    }
}
