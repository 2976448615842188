package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;
import com.mojang.realmsclient.RealmsMainScreen;
import com.mojang.realmsclient.gui.BuyRealmsScreen;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.realms.RealmsScreen;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

/**
 * Listener for narrating elements on Realms screens.
 * This includes the main Realms menu, the buy Realms screen, and generic error screens.
 */
public class RealmsNarrator {

    private final Minecraft mc = Minecraft.func_71410_x();
    private GuiScreen lastNarratedScreen = null;
    private Object lastHoveredElement = null;
    private String lastNarratedText = null;
    private long hoverStartTime = -1L;

    /**
     * Read once when the listener is created; later config changes do not reach this instance.
     */
    int delay = NarratorConfig.realmsNarratorHoverDelay;

    /**
     * Event handler for narrating Realms screens.
     * Listens to the {@link GuiScreenEvent.DrawScreenEvent.Post} event.
     * It checks if the screen is a Realms screen and handles hover narration.
     *
     * @param event The GuiScreen event.
     */
    @SubscribeEvent
    public void onGuiScreenDisplayed(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableRealmsListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        if (event.gui == null) {
            return;
        }

        // Any screen other than the Realms proxy clears all hover state. Returning to a Realms
        // screen then starts a fresh hover timer instead of resuming an old one.
        if (event.gui.getClass().getName().equals("net.minecraft.client.gui.GuiScreenRealmsProxy")) {
            if (event.gui != lastNarratedScreen) {
                lastNarratedScreen = event.gui;
            }
            handleRealmsHoverNarration(event.gui);
        } else {
            lastNarratedScreen = null;
            lastHoveredElement = null;
            lastNarratedText = null;
            hoverStartTime = -1L;
        }
    }

    /**
     * Handles hover-based narration for Realms GUIs.
     * Detects what element (e.g. a title, the Realms logo, the invite icon or an error line) is currently hovered and speaks it.
     *
     * @param guiScreen The Realms GUI screen proxy.
     */
    private void handleRealmsHoverNarration(GuiScreen guiScreen) {
        try {
            // getDeclaredField looks only at the proxy's own class. If the field is absent, the
            // exception reaches the catch below and is logged on every frame.
            Field realmsScreenField = guiScreen.getClass().getDeclaredField("field_154330_a");
            realmsScreenField.setAccessible(true);
            RealmsScreen realmsScreen = (RealmsScreen) realmsScreenField.get(guiScreen);

            // Converts the raw LWJGL mouse position into screen coordinates and flips Y, since
            // LWJGL measures Y from the bottom. Example: Mouse.getX() 400, field_146294_l 427,
            // mc.field_71443_c 854 gives mouseX 200.
            int mouseX = Mouse.getX() * guiScreen.field_146294_l / mc.field_71443_c;
            int mouseY = guiScreen.field_146295_m - Mouse.getY() * guiScreen.field_146295_m / mc.field_71440_d;

            String narrationText = null;
            Object hoveredElement = null;

            // BuyRealmsScreen handling
            if (realmsScreen instanceof BuyRealmsScreen) {
                String title = StatCollector.func_74838_a("mco.buy.realms.title");
                int titleWidth = mc.field_71466_p.func_78256_a(title);
                // Centered horizontally and shifted 1 left. Example: field_146294_l 427 and
                // titleWidth 100 give titleX 162.
                int titleX = (guiScreen.field_146294_l - titleWidth) / 2 - 1;
                int titleY = 11;
                if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                    narrationText = title;
                    hoveredElement = "buy_realms_title";
                }
            }
            // RealmsMainScreen handling
            else if (realmsScreen instanceof RealmsMainScreen) {
                int logoWidth = 95;
                int logoHeight = 26;
                // The logo box has a fixed 95 by 26 size and is shifted 4 left of center.
                int logoX = (guiScreen.field_146294_l - logoWidth) / 2 - 4;
                int logoY = 5;
                if (isMouseOver(logoX, logoY, logoWidth, logoHeight, mouseX, mouseY)) {
                    narrationText = "Minecraft Realms";
                    hoveredElement = "realms_logo";
                }

                // Checks run in priority order and only until one matches: logo, then invite icon,
                // then link.
                if (narrationText == null) {
                    Method inPendingInvitationAreaMethod = realmsScreen.getClass()
                        .getDeclaredMethod("inPendingInvitationArea", int.class, int.class);
                    inPendingInvitationAreaMethod.setAccessible(true);
                    boolean isHoveringOverInviteIcon = (boolean) inPendingInvitationAreaMethod.invoke(realmsScreen, mouseX, mouseY - 1);
                    if (isHoveringOverInviteIcon) {
                        Field numberOfPendingInvitesField = findField(realmsScreen.getClass(), "numberOfPendingInvites");
                        // The count only picks between the two messages; the number itself is not
                        // spoken.
                        int pendingInvitesCount = (int) numberOfPendingInvitesField.get(realmsScreen);
                        narrationText = pendingInvitesCount != 0 ?
                            StatCollector.func_74838_a("mco.invites.pending") :
                            StatCollector.func_74838_a("mco.invites.nopending");
                        hoveredElement = "pending_invite_icon";
                    }
                }
                if (narrationText == null) {
                    Field onLinkField = findField(realmsScreen.getClass(), "onLink");
                    // If onLink cannot be found, the link check is skipped rather than failing.
                    if (onLinkField != null && (boolean) onLinkField.get(realmsScreen)) {
                        narrationText = StatCollector.func_74838_a("mco.selectServer.whatisrealms");
                        hoveredElement = "realms_link";
                    }
                }
            }
            // RealmsGenericErrorScreen handling
            else if (realmsScreen.getClass().getName().equals("com.mojang.realmsclient.gui.RealmsGenericErrorScreen")) {
                Field line1Field = findField(realmsScreen.getClass(), "line1");
                Field line2Field = findField(realmsScreen.getClass(), "line2");

                if (line1Field != null) {
                    String line1 = (String) line1Field.get(realmsScreen);
                    int line1Width = mc.field_71466_p.func_78256_a(line1);
                    int line1X = (guiScreen.field_146294_l - line1Width) / 2 - 1;
                    int line1Y = 80;
                    // Blank or whitespace-only lines are never narrated, even when the pointer is
                    // over their box.
                    if (!line1.trim().isEmpty() && isMouseOver(line1X, line1Y, line1Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                        narrationText = line1;
                        hoveredElement = "error_line1";
                    }
                }

                // Line 2 is checked only when line 1 is not hovered, so at most one line is
                // chosen.
                if (line2Field != null && hoveredElement == null) {
                    String line2 = (String) line2Field.get(realmsScreen);
                    int line2Width = mc.field_71466_p.func_78256_a(line2);
                    int line2X = (guiScreen.field_146294_l - line2Width) / 2 - 1;
                    int line2Y = 100;
                    if (!line2.trim().isEmpty() && isMouseOver(line2X, line2Y, line2Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                        narrationText = line2;
                        hoveredElement = "error_line2";
                    }
                }
            }

            // Hover and narration delay logic
            if (hoveredElement != null) {
                // Element ids are fixed strings, so Objects.equals also copes with a null
                // lastHoveredElement. A different id restarts the timer and forgets what was
                // spoken.
                if (!Objects.equals(lastHoveredElement, hoveredElement)) {
                    lastHoveredElement = hoveredElement;
                    hoverStartTime = System.currentTimeMillis();
                    lastNarratedText = null;
                } else if (hoverStartTime != -1L && System.currentTimeMillis() - hoverStartTime >= delay) {
                    if (narrationText != null && !narrationText.equals(lastNarratedText)) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedText = narrationText;
                    }
                    hoverStartTime = -1L;
                }
            } else {
                // Nothing hovered resets everything, so the next hover waits the full delay again.
                lastHoveredElement = null;
                hoverStartTime = -1L;
                lastNarratedText = null;
            }

        } catch (Exception e) {
            // A failure leaves the hover state unchanged, and it is logged on every frame while it
            // keeps happening.
            NarratorConfig.logError("[Narrator] Failed to narrate Realms screen: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Finds a {@link Field} declared directly in the given class by name.
     *
     * @param clazz     The class to search.
     * @param fieldName The name of the field.
     * @return The field if found, null otherwise.
     */
    private Field findField(Class<?> clazz, String fieldName) {
        try {
            // Searches only the given class, not its superclasses. Returns null when the field is
            // not declared there.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Checks if the mouse is over a specified area.
     *
     * @param x      The x-coordinate of the top-left corner of the area.
     * @param y      The y-coordinate of the top-left corner of the area.
     * @param width  The width of the area.
     * @param height The height of the area.
     * @param mouseX The current x-coordinate of the mouse.
     * @param mouseY The current y-coordinate of the mouse.
     * @return True if the mouse is over the area, false otherwise.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Bounds are inclusive, so the hit box is width + 1 by height + 1 pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
