/*
 * Speaks the name of the item in the selected hotbar slot once the player has stayed on it for the
 * delay. At the end of each client tick it compares the slot index and the stored stack with the
 * current ones. A change restarts the timer and returns; a later tick past the delay speaks the
 * name once and sets the timer to -1. Ticks with no player, no inventory, or an open screen other
 * than chat only stop the countdown.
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
import net.minecraft.client.gui.GuiChat;
import net.minecraft.item.ItemStack;

/**
 * Listener voor het narreren van items in de hotbar.
 *
 * Volgt debounce/delay logic: items moeten even gehouden worden
 * voor ze worden gesproken. Verplaatst snel door hotbar = geen spam.
 */
@SideOnly(Side.CLIENT)
public class HotbarNarrator {

    private int lastItemIndex = -1;
    private ItemStack lastItemStack = null;
    private long hoverStartTime = -1;

    int delay;


    public HotbarNarrator() {
        this.delay  = NarratorConfig.hotbarNarratorHoverDelay;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!NarratorConfig.enableHotbarListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        // Only the END phase runs, so the work is done once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // Only the timer is cleared here. After the screen closes, the same slot and item count as
        // unchanged and stay silent until one of them changes.
        if (mc.field_71439_g == null || mc.field_71439_g.field_71071_by == null || (mc.field_71462_r != null && !(mc.field_71462_r instanceof GuiChat))) {
            hoverStartTime = -1;
            return;
        }

        int currentItemIndex = mc.field_71439_g.field_71071_by.field_70461_c;
        ItemStack currentStack = mc.field_71439_g.field_71071_by.func_70301_a(currentItemIndex);

        boolean slotChanged = (currentItemIndex != lastItemIndex);
        boolean itemChanged = false;

        // A stack going from empty to non-empty or back counts as a change, and so do a different
        // item or a different name string; a different stack size alone does not.
        if (currentStack != null) {
            if (lastItemStack == null || currentStack.func_77973_b() != lastItemStack.func_77973_b() ||
                    !currentStack.func_82833_r().equals(lastItemStack.func_82833_r())) {
                itemChanged = true;
            }
        }
        else if (lastItemStack != null) {
            itemChanged = true;
        }

        if (slotChanged || itemChanged) {
            lastItemIndex = currentItemIndex;
            // The stored stack comes from func_77946_l on the current stack, or is null for an
            // empty slot.
            lastItemStack = (currentStack != null) ? currentStack.func_77946_l() : null;
            hoverStartTime = System.currentTimeMillis();
            return; // Wacht op dwell time
        }

        // An empty slot never speaks. Setting the timer to -1 after speaking keeps the same item
        // from being repeated.
        if (currentStack != null && hoverStartTime != -1) {
            if ((System.currentTimeMillis() - hoverStartTime) >= delay) {
                String itemName = currentStack.func_82833_r();
                AudioPlayer.speakAsync(itemName);

                hoverStartTime = -1;
            }
        }
    }
}
