/*
 * Narrates the death screen's title, its score line and, in hardcore worlds, the extra info line
 * once the mouse has stayed on one of them for a configured delay. Each post-draw event rebuilds a
 * hit box for each text from the font metrics and screen width, picks the first box under the
 * cursor, and passes its key and text to handleNarrationState. That method keeps per-key start
 * times and the last spoken text in two maps, which are cleared when the cursor is over no box or
 * the listener or narrator is off.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.GuiScreenEvent;

public class DeathScreenNarrator {
    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Time in milliseconds when each key was first seen under the cursor; the first frame only
     * records this and speaks nothing.
     */
    private final Map<String, Long> hoverStartTimes = new HashMap<>();
    /**
     * Text already spoken for each key, so the same text is not spoken again while the cursor
     * stays on it.
     */
    private final Map<String, String> lastNarratedTexts = new HashMap<>();
    /**
     * Read once when the instance is built, so a later change to the config value does not reach
     * an existing listener.
     */
    private final int delay = NarratorConfig.deathScreenNarratorHoverDelay;
    /**
     * Static, so it is resolved once and shared by every instance.
     */
    private static Field buttonListField;

    private static class HoverResult {

        public final String narrationKey;
        public final String narrationText;

        public HoverResult(String key, String text) {
            this.narrationKey = key;
            this.narrationText = text;
        }
    }

    /**
     * Tries the first field name and falls back to the second; if neither exists, the second
     * lookup's NoSuchFieldException reaches the event handler.
     */
    private void setupButtonListField() throws NoSuchFieldException {
        if (buttonListField == null) {
            try {
                buttonListField = GuiScreen.class.getDeclaredField("field_146292_n");
            } catch (NoSuchFieldException e) {
                buttonListField = GuiScreen.class.getDeclaredField("buttonList");
            }
            buttonListField.setAccessible(true);
        }
    }

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) throws NoSuchFieldException {

        // Clearing both maps here means every hover timer starts fresh once narration is switched
        // back on.
        if (!NarratorConfig.enableDeathScreenListener || !KeybindHandler.isNarratorEnabled()) {
            hoverStartTimes.clear();
            lastNarratedTexts.clear();
            return;
        }

        if (!(event.gui instanceof GuiGameOver)) {
            return;
        }

        GuiGameOver guiGameOver = (GuiGameOver) event.gui;
        // Returns at once after the first successful lookup.
        setupButtonListField();

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;
        HoverResult hoveredResult = null;

        // --- Title ---
        boolean isHardcore = mc.field_71441_e.func_72912_H().func_76093_s();
        String titleText = isHardcore ? I18n.func_135052_a("deathScreen.title.hardcore") : I18n.func_135052_a("deathScreen.title");
        int titleY = 58;
        int textWidthUnscaled = mc.field_71466_p.func_78256_a(titleText);
        // Box size doubles the unscaled text metrics; e.g. a 60-pixel title gives 60*2+2 = 122
        // wide, and a font height of 9 gives 9*2+1 = 19 tall.
        int boundingBoxWidth = (int) (textWidthUnscaled * 2.0F + 2.0F);
        int boundingBoxHeight = (int) (mc.field_71466_p.field_78288_b * 2.0F + 1.0F);
        int boundingBoxXStart = guiGameOver.field_146294_l / 2 - boundingBoxWidth / 2 - 2;

        if (isMouseOver(boundingBoxXStart, titleY, boundingBoxWidth, boundingBoxHeight, mouseX, mouseY)) {
            hoveredResult = new HoverResult("DeathTitle", titleText);
        }

        // --- Score ---
        if (hoveredResult == null) {
            String scoreBaseText = I18n.func_135052_a("deathScreen.score");
            String scoreValue = String.valueOf(mc.field_71439_g.func_71037_bA());
            String scoreText = scoreBaseText + ": " + scoreValue;
            int scoreY = 99;

            // The box width is measured on the string with the yellow formatting code, while the
            // spoken scoreText has no code.
            String fullScoreText = scoreBaseText + ": " + EnumChatFormatting.YELLOW + scoreValue;
            int scoreTextWidth = mc.field_71466_p.func_78256_a(fullScoreText) + 1;
            int scoreBoxXStart = guiGameOver.field_146294_l / 2 - scoreTextWidth / 2 - 1;
            int scoreBoxHeight = mc.field_71466_p.field_78288_b + 1;
            if (isMouseOver(scoreBoxXStart, scoreY, scoreTextWidth, scoreBoxHeight, mouseX, mouseY)) {
                hoveredResult = new HoverResult("Score", scoreText);
            }
        }

        // --- Hardcore Info ---
        if (hoveredResult == null && isHardcore) {
            String hardcoreText = I18n.func_135052_a("deathScreen.hardcoreInfo");
            int hardcoreY = 143;
            int hardcoreTextWidth = mc.field_71466_p.func_78256_a(hardcoreText) + 1;
            int hardcoreBoxXStart = guiGameOver.field_146294_l / 2 - hardcoreTextWidth / 2 - 1;
            int hardcoreBoxHeight = mc.field_71466_p.field_78288_b + 1;
            if (isMouseOver(hardcoreBoxXStart, hardcoreY, hardcoreTextWidth, hardcoreBoxHeight, mouseX, mouseY)) {
                hoveredResult = new HoverResult("HardcoreInfo", hardcoreText);
            }
        }
        if (hoveredResult != null) {
            handleNarrationState(hoveredResult.narrationKey, hoveredResult.narrationText);
        } else {
            handleNarrationState(null, null);
        }
    }

    private void handleNarrationState(String key, String text) {
        // A null key, or text shorter than 3 characters, resets both maps; e.g. "ab" is never
        // spoken.
        if (key == null || text == null || text.length() < 3) {
            hoverStartTimes.clear();
            lastNarratedTexts.clear();
            return;
        }

        // Returns once the text has been spoken for this key. If the text for the same key changes
        // (e.g. the score rises), the stored start time remains, so the new text is spoken on the
        // next frame.
        if (lastNarratedTexts.containsKey(key) && Objects.equals(lastNarratedTexts.get(key), text)) {
            return;
        }

        // A new key records its start time and forgets what was spoken. Start times stored for
        // other keys remain.
        if (!hoverStartTimes.containsKey(key)) {
            hoverStartTimes.put(key, System.currentTimeMillis());
            lastNarratedTexts.clear();
        } else {
            // E.g. with a 500 ms delay and a start time of 1000, nothing is spoken at 1499; at
            // 1500 the text is spoken and memorized.
            long timeHovered = System.currentTimeMillis() - hoverStartTimes.get(key);
            if (timeHovered >= delay) {
                AudioPlayer.speakAsync(text);
                lastNarratedTexts.put(key, text); // Memorize
            }
        }
    }

    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Box is half-open: the left and top edges are inside, the right and bottom edges are not.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
