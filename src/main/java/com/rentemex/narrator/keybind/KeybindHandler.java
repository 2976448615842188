/*
 * Registers two unbound narrator key bindings and, at the end phase of each client tick, polls
 * their keyboard or mouse state. A press counts only on the tick where the key goes from up to
 * down: the toggle flips the enabled flag that other listeners read through isNarratorEnabled and
 * speaks the new state, while the stop key halts playback whatever that flag says. init must run
 * once for either binding to be registered and polled.
 */
package com.rentemex.narrator.keybind;

import com.rentemex.narrator.audio.AudioPlayer;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeybindHandler {

    public static final String NARRATOR_CATEGORY = "Narrator";

    public static final KeyBinding toggleNarratorKey = new KeyBinding(
            "narrator.key.toggle",
            Keyboard.KEY_NONE,
            NARRATOR_CATEGORY
    );

    // Key that stops the current narration
    public static final KeyBinding stopNarrationKey = new KeyBinding(
            "narrator.key.stop",
            Keyboard.KEY_NONE,
            NARRATOR_CATEGORY
    );

    /**
     * Starts enabled, so narration works before the toggle is ever pressed.
     */
    private static boolean isModEnabled = true;

    public static void init() {
        ClientRegistry.registerKeyBinding(toggleNarratorKey);
        ClientRegistry.registerKeyBinding(stopNarrationKey);
        FMLCommonHandler.instance().bus().register(new KeybindHandler());
    }

    private static boolean wasToggleKeyPressed = false;
    /**
     * Previous-tick states; holding a key down across many ticks triggers its action only once.
     */
    private static boolean wasStopKeyPressed = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {

            boolean isToggleKeyPressed = isKeyOrMouseButtonDown(toggleNarratorKey.func_151463_i());
            boolean isStopKeyPressed = isKeyOrMouseButtonDown(stopNarrationKey.func_151463_i());

            if (isToggleKeyPressed && !wasToggleKeyPressed) {
                isModEnabled = !isModEnabled;
                String message = isModEnabled ?
                        I18n.func_135052_a("narrator.key.toggle.on") :
                        I18n.func_135052_a("narrator.key.toggle.off");
                AudioPlayer.speakAsync(message);
            }

            if (isStopKeyPressed && !wasStopKeyPressed) {
                AudioPlayer.stop();
            }

            wasToggleKeyPressed = isToggleKeyPressed;
            wasStopKeyPressed = isStopKeyPressed;
        }
    }

    private static boolean isKeyOrMouseButtonDown(int keyCode) {
        // KEY_NONE is 0, so an unbound key falls through to false. A code of -100 maps to mouse
        // button 0 and -99 to button 1.
        if (keyCode > 0) {
            // Positive codes are keyboard keys.
            return Keyboard.isKeyDown(keyCode);
        } else if (keyCode < 0) {
            // Negative codes are mouse buttons, offset by 100.
            return Mouse.isButtonDown(keyCode + 100);
        }
        return false;
    }

    public static boolean isNarratorEnabled() {
        return isModEnabled;
    }
}
