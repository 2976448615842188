/*
 * Speaks a HUD label while chat is open and the mouse rests on it: the boss name line or the
 * experience level number. Work is done only on the post event for the EXPERIENCE element, so the
 * checks run once per overlay pass. Both boxes are tested in turn, and the later match wins. The
 * chosen id string then drives a hover timer that speaks once after the delay, guarded by
 * lastNarratedText being null.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.input.Mouse;

/**
 * Listener voor het narreren van HUD elementen.
 *
 * Ondersteunt:
 * - Boss naam boven de health balk
 * - Experience level indicator
 *
 * Volgt de standaard debounce/delay logic.
 * Alleen actief terwijl de chat open is.
 */
@SideOnly(Side.CLIENT)
public class HudNarrator {

    // State tracking
    private String lastNarratedText = null;
    /**
     * Holds one of the two id strings, compared with equals.
     */
    private Object currentHoveredElement = null;
    private long hoverStartTime = -1;

    int delay;

    /**
     * Delay in milliseconds, read from the config only once, here.
     */
    public HudNarrator() {this.delay = NarratorConfig.hudNarratorHoverDelay;}

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        if (!NarratorConfig.enableHudListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();

        // Any screen other than chat, including no screen, clears the state, so reopening chat
        // restarts the countdown.
        if (!(mc.field_71462_r instanceof GuiChat)) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            return;
        }

        // The post event fires once per element type; filtering to one type runs the checks once
        // per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.EXPERIENCE) {
            return;
        }

        String hoveredElementId = null;
        String narrationText = null;

        int mouseX = Mouse.getX() * event.resolution.func_78326_a() / mc.field_71443_c;
        // Same scaling as on GUI screens, with an extra -1 on Y. Example: height 240, ratio 1/2
        // and raw Y 100 give 240 - 50 - 1 = 189.
        int mouseY = event.resolution.func_78328_b() - Mouse.getY() * event.resolution.func_78328_b() / mc.field_71440_d - 1;

        // Boss health bars
        if (BossStatus.field_82827_c != null && BossStatus.field_82826_b > 0) {
            FontRenderer bossFont = mc.field_71466_p;
            ScaledResolution scaledResolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
            int scaledWidth = scaledResolution.func_78326_a();

            String text = BossStatus.field_82827_c;
            // Centred box at y 1: half of the scaled width, minus half the text width, minus one.
            // Example: 427 and a text width of 60 give 213 - 30 - 1 = 182.
            int textX = (scaledWidth / 2 - bossFont.func_78256_a(text) / 2) - 1;
            int textY = 1;
            int textWidth = bossFont.func_78256_a(text);
            int textHeight = bossFont.field_78288_b;

            if (isMouseOver(textX, textY, textWidth, textHeight, mouseX, mouseY)) {
                hoveredElementId = "boss_bar";
                narrationText = EnumChatFormatting.func_110646_a(text).trim();
            }
        }

        // Experience level
        if (mc.field_71442_b.func_78763_f() && mc.field_71439_g.field_71068_ca > 0) {
            FontRenderer fontRenderer = mc.field_71466_p;
            String text = String.valueOf(mc.field_71439_g.field_71068_ca);

            // Bounding box van de experience level tekst
            int x = (event.resolution.func_78326_a() - fontRenderer.func_78256_a(text)) / 2 - 1;
            int y = event.resolution.func_78328_b() - 35;
            int width = fontRenderer.func_78256_a(text);
            int height = fontRenderer.field_78288_b - 1;

            // Tested after the boss box, so when both match, the experience level replaces the
            // boss text.
            if (isMouseOver(x, y, width, height, mouseX, mouseY)) {
                hoveredElementId = "experience_level";
                narrationText = text;
            }
        }

        // narrate when hovering
        if (hoveredElementId != null) {
            // A new id restarts the timer and allows speaking again.
            if (!hoveredElementId.equals(currentHoveredElement)) {
                currentHoveredElement = hoveredElementId;
                hoverStartTime = System.currentTimeMillis();
                lastNarratedText = null;
            } else if ((System.currentTimeMillis() - hoverStartTime) >= delay && lastNarratedText == null) {
                AudioPlayer.speakAsync(narrationText);
                lastNarratedText = narrationText;
            }
        } else {
            // Leaving both boxes clears the state, so the next hover starts a fresh countdown.
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
        }
    }

    /**
     * Checks of the mouse over een bepaalde rechthoek schuift.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Edges are inclusive on all four sides.
        return mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;
    }
}
