/*
 * Watches the in-game HUD on each client tick for a newly started record and speaks its
 * now-playing text. Each END-phase tick uses findField to read the HUD's record countdown and
 * record text fields by reflection. Narration fires only on the tick where the countdown goes from
 * zero to positive, so each record start is spoken once. The previous countdown is kept in a field
 * between ticks.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.util.EnumChatFormatting;

@SideOnly(Side.CLIENT)
public class JukeboxNarrator {

    /**
     * Countdown value seen on the previous tick, used to detect the zero-to-positive edge; for
     * example 0 then 60 narrates, while 60 then 59 does not.
     */
    private int lastPlayingUpFor = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!NarratorConfig.enableJukeboxListener || !KeybindHandler.isNarratorEnabled()) return;


        // Only END-phase ticks are handled, so each game tick is checked once rather than at both
        // its start and its end.
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71456_v != null) {
                try {
                    Field upForField = findField("field_73845_h", "recordPlayingUpFor");
                    if (upForField != null) {
                        int currentPlayingUpFor = (int) upForField.get(mc.field_71456_v);

                        if (currentPlayingUpFor > 0 && lastPlayingUpFor == 0) {
                            Field recordField = findField("field_73838_g", "recordPlaying");
                            if (recordField != null) {
                                String currentText = (String) recordField.get(mc.field_71456_v);
                                if (currentText != null && !currentText.trim().isEmpty()) {
                                    String cleanText =
                                        EnumChatFormatting.func_110646_a(currentText);
                                    AudioPlayer.speakAsync(cleanText);
                                }
                            }
                        }
                        // Stored whether or not narration happened, so the trigger only re-arms
                        // after the countdown has fallen back to 0.
                        lastPlayingUpFor = currentPlayingUpFor;
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Failed to get in-game message: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Looks up the field by its first name and falls back to the second, making the match
     * accessible. It returns null when GuiIngame itself declares neither, and the caller then
     * skips the tick.
     */
    private Field findField(String srgName, String deobfName) {
        try {
            Field field = GuiIngame.class.getDeclaredField(srgName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            try {
                Field field = GuiIngame.class.getDeclaredField(deobfName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ex) {
                return null;
            }
        }
    }
}
