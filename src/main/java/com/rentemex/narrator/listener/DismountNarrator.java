/*
 * Speaks the mount hint, with the sneak key's name filled in, each time the player starts riding.
 * At the start of each client tick it compares the entity ridden now with the one seen on the
 * previous tick, so speech follows only a change from riding nothing to riding something.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumChatFormatting;

@SideOnly(Side.CLIENT)
public class DismountNarrator {

    /**
     * Not updated while the listener is off or no player exists, so it may still hold an entity
     * from before.
     */
    private Entity lastRidingEntity = null;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!NarratorConfig.enableDismountListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        // Handling only the START phase runs the check once per tick.
        if (event.phase == TickEvent.Phase.START) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g != null) {
                Entity currentRidingEntity = mc.field_71439_g.field_70154_o;
                // Switching straight from one mount to another says nothing, because the previous
                // value is not null.
                if (currentRidingEntity != null && lastRidingEntity == null) {
                    int keyCode = mc.field_71474_y.field_74311_E.func_151463_i();
                    String sneakKeyName = GameSettings.func_74298_c(keyCode);
                    String textToNarrate = I18n.func_135052_a("mount.onboard", sneakKeyName);
                    if (textToNarrate != null && !textToNarrate.isEmpty()) {
                        // Formatting codes are stripped before the text is spoken.
                        String unformattedText = EnumChatFormatting.func_110646_a(textToNarrate);
                        AudioPlayer.speakAsync(unformattedText);
                    }
                }
                lastRidingEntity = currentRidingEntity;
            }
        }
    }
}
