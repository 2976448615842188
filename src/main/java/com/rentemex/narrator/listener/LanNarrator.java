/*
 * Speaks the title or subtitle of the LAN sharing screen once the pointer has rested on it for a
 * configured delay. Each post-draw event runs onPostDrawScreen, which uses getHoverResult to
 * hit-test the two text lines. The hovered key, the last pointer position and the hover start time
 * are kept across frames. Moving onto a different key restarts the timer, and a frame with an
 * unmoved pointer and an expired timer speaks once and then disarms the timer.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiShareToLan;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.event.GuiScreenEvent;

public class LanNarrator {

    /**
     * A value of -1 means no timer is running, either because nothing is hovered or because the
     * current element has already been spoken.
     */
    private long hoverStartTime = -1;
    private Object currentHoveredElement = null;
    private String currentNarrationKey = null;
    private int lastMouseX = -1;
    private int lastMouseY = -1;
    /**
     * Read once when the listener is constructed, so later config changes do not reach an existing
     * instance. The value is compared against elapsed milliseconds.
     */
    int delay = NarratorConfig.lanNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableLanListener || !KeybindHandler.isNarratorEnabled()) return;
        // Leaving the LAN screen clears the hover state so that returning to it starts fresh. The
        // last pointer position is kept.
        if (!(event.gui instanceof GuiShareToLan)) {
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
            return;
        }

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        // Проверяем, двигается ли мышь
        if (mouseX == lastMouseX && mouseY == lastMouseY) {
            // Мышь стоит на месте. Проверяем, можно ли прочитать.
            if (currentHoveredElement != null && hoverStartTime != -1) {
                // The hit-test is repeated here instead of reusing the stored element, so the
                // spoken text is the one resolved on this frame.
                if (System.currentTimeMillis() - hoverStartTime >= delay) {
                    // Время вышло, читаем!
                    HoverResult result = getHoverResult(event, mouseX, mouseY);
                    if (result != null && result.narrationText != null && !result.narrationText.isEmpty()) {
                        AudioPlayer.speakAsync(result.narrationText);
                    }
                    // Сбрасываем таймер, чтобы не читать повторно одно и то же
                    hoverStartTime = -1;
                }
            }
            return; // Мышь не двигалась, дальнейшие проверки не нужны
        }

        // Мышь двигалась. Обновляем позицию и проверяем наведение.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        HoverResult result = getHoverResult(event, mouseX, mouseY);

        if (result != null) {
            // Moving within the same element keeps the existing timer, including a disarmed one,
            // so small movements neither restart nor repeat narration.
            if (!Objects.equals(currentNarrationKey, result.narrationKey)) {
                // Мы навели курсор на НОВЫЙ элемент. Запускаем таймер.
                currentHoveredElement = result.hoveredElement;
                currentNarrationKey = result.narrationKey;
                hoverStartTime = System.currentTimeMillis();
            }
        } else {
            // Навели курсор на пустое место. Сбрасываем.
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
        }
    }

    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
        GuiShareToLan gui = (GuiShareToLan) event.gui;
        Minecraft mc = Minecraft.func_71410_x();

        String titleText = I18n.func_135052_a("lanServer.title");
        int titleWidth = mc.field_71466_p.func_78256_a(titleText);
        // Centers the text horizontally. With a screen width of 320 and a text width of 100,
        // titleX is 160 - 50 - 1 = 109, and the hit area spans x 109 to 209 inclusive and y 49 to
        // 49 plus the font height.
        int titleX = gui.field_146294_l / 2 - titleWidth / 2 - 1;
        int titleY = 49;
        int titleHeight = mc.field_71466_p.field_78288_b;
        if (mouseX >= titleX && mouseX <= titleX + titleWidth && mouseY >= titleY && mouseY <= titleY + titleHeight) {
            return new HoverResult(titleText, "lan_title", "lan_title");
        }

        String subtitleText = I18n.func_135052_a("lanServer.otherPlayers");
        int subtitleWidth = mc.field_71466_p.func_78256_a(subtitleText);
        // Uses the same centering as the title, at y 81. The title is tested first, so it wins if
        // the two areas overlap.
        int subtitleX = gui.field_146294_l / 2 - subtitleWidth / 2 - 1;
        int subtitleY = 81;
        int subtitleHeight = mc.field_71466_p.field_78288_b;
        if (mouseX >= subtitleX && mouseX <= subtitleX + subtitleWidth && mouseY >= subtitleY && mouseY <= subtitleY + subtitleHeight) {
            return new HoverResult(subtitleText, "lan_subtitle", "lan_subtitle");
        }

        return null; // Наведение на пустое место
    }

    /**
     * Holds one hit-test outcome. Equality and hash depend only on narrationKey, which matches how
     * onPostDrawScreen decides whether the hovered element changed.
     */
    private static class HoverResult {
        public final String narrationText;
        public final Object hoveredElement;
        public final String narrationKey; // Ключ для определения, навели ли курсор на новый элемент

        public HoverResult(String text, Object element, String key) {
            this.narrationText = text;
            this.hoveredElement = element;
            this.narrationKey = key;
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
