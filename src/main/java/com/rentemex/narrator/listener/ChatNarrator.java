/*
 * Speaks chat-screen content through AudioPlayer.speakAsync when the chat listener and narrator
 * are enabled. Each post-draw of a GUI runs onPostDrawScreen, which narrates the whole chat line
 * under a fresh left click; it finds that line by reading GuiNewChat's line list and scroll value
 * through reflection. It also narrates the chat input text, and any hover-event tooltip under the
 * pointer, once the pointer has rested there for the configured delay. Click edge detection and
 * both hover timers live in instance fields carried from frame to frame, so they rely on the same
 * instance seeing consecutive draws.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.event.HoverEvent;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatList;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

public class ChatNarrator {

    private final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Previous frame's left-button state, so that a held button counts as one click, not one per
     * frame.
     */
    private boolean wasButtonDownLastTick = false;

    /**
     * Input-hover state: null means the pointer is off the input text, an empty string means the
     * hover timer is running, and any other value means that text was already spoken during this
     * hover.
     */
    private String lastNarratedInputText = null;
    private long hoverStartTimeInput = -1;

    /**
     * Start of the current tooltip hover in milliseconds, or -1 when no timer is pending or the
     * tooltip was already spoken.
     */
    private long hoverStartTimeChat = -1;
    private String lastNarratedTooltipText = null;
    /**
     * Copied from the config once, when the instance is created, and compared against differences
     * of System.currentTimeMillis, so it is in milliseconds.
     */
    int delay = NarratorConfig.chatNarratorHoverDelay;
    //Reflection field cache
    private Field chatMessagesField;
    /**
     * Each reflective handle is looked up on first use and then reused.
     */
    private Field chatLineCreatedCounterField;
    private Method chatLineComponentMethod;
    private Field chatScrollField;
    /**
     * Only acts on the chat screen; for every other screen it just records the button state, so a
     * press held while the chat opens does not count as a click.
     */
    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableChatListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }
        boolean isButtonDown = Mouse.isButtonDown(0);
        if (!(event.gui instanceof GuiChat)) {
            wasButtonDownLastTick = isButtonDown;
            return;
        }

        GuiChat guiChat = (GuiChat) event.gui;
        int mouseX = Mouse.getX();
        int mouseY = Mouse.getY();

        //Click handling
        if (isButtonDown && !wasButtonDownLastTick) {
            try {
                IChatComponent componentToNarrate = getFullComponentAt(mouseX, mouseY);
                if (componentToNarrate != null) {
                    String textToNarrate = getTextFromComponent(componentToNarrate);
                    if (textToNarrate != null && !textToNarrate.isEmpty()) {
                        AudioPlayer.speakAsync(textToNarrate);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The input hover uses the event's GUI coordinates, while the click and chat-hover paths
        // use the raw Mouse position.
        handleInputHover(guiChat, event.mouseX, event.mouseY);
        handleChatHover(mouseX, mouseY);

        wasButtonDownLastTick = isButtonDown;
    }
    /**
     * Maps a raw LWJGL mouse position, whose origin is the bottom-left of the window, to the chat
     * line under it. It returns that line's component only if the pointer lies within the drawn
     * width of its text, and returns null on any miss or reflection failure.
     */
    private IChatComponent getFullComponentAt(int mouseX, int mouseY) {
        try {
            GuiNewChat chat = mc.field_71456_v.func_146158_b();
            Class<?> chatLineClass = Class.forName("net.minecraft.client.gui.ChatLine");
            if (chatMessagesField == null) {
                chatMessagesField = GuiNewChat.class.getDeclaredField("field_146253_i");
                chatMessagesField.setAccessible(true);
            }
            if (chatLineComponentMethod == null) {
                // Tries the first member name, then the readable one; the same fallback is used
                // for the scroll field.
                try { chatLineComponentMethod = chatLineClass.getDeclaredMethod("func_151461_a");
                } catch (NoSuchMethodException e) { chatLineComponentMethod = chatLineClass.getDeclaredMethod("getChatComponent"); }
                chatLineComponentMethod.setAccessible(true);
            }
            if (chatScrollField == null) { // Кэшируем поле скролла
                try { chatScrollField = GuiNewChat.class.getDeclaredField("field_146250_j");
                } catch (NoSuchFieldException e) { chatScrollField = GuiNewChat.class.getDeclaredField("scrollPos"); }
                chatScrollField.setAccessible(true);
            }
            @SuppressWarnings("unchecked")
            List<?> allLines = (List<?>) chatMessagesField.get(chat);
            if (allLines == null || allLines.isEmpty()) { return null; }
            // --- Геометрия ---
            ScaledResolution scaledResolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
            int scaleFactor = scaledResolution.func_78325_e();
            float chatScale = chat.func_146244_h();
            // Worked case: with scaleFactor 2 and chatScale 1.0, a raw position (100, 80) gives
            // chatX 50-2=48 and chatY 40-27=13, which are then divided by the chat scale and
            // floored.
            int chatX = mouseX / scaleFactor - 2;
            int chatY = mouseY / scaleFactor - 27;
            chatX = MathHelper.func_76141_d((float)chatX / chatScale);
            chatY = MathHelper.func_76141_d((float)chatY / chatScale);
            // A pointer left of or below the chat origin cannot hit a line.
            if (chatX < 0 || chatY < 0) { return null; }
            // The visible rows are capped by the number of stored lines, so a short history
            // shrinks the clickable area.
            int visibleLines = Math.min(chat.func_146232_i(), allLines.size());
            int maxChatWidth = MathHelper.func_76141_d((float)chat.func_146228_f() / chatScale);
            // Rejects points right of the chat width or above the last visible row; each row is
            // counted as field_78288_b plus one unit.
            if (chatX > maxChatWidth || chatY >= mc.field_71466_p.field_78288_b * visibleLines + visibleLines) { return null; }
            int scrollOffset = chatScrollField.getInt(chat); // Получаем значение через кэшированное поле
            // Rows count upward from the bottom. If field_78288_b were 9, then chatY 13 gives row
            // 1, and the scroll value shifts that row into the stored list.
            int lineIndex = chatY / mc.field_71466_p.field_78288_b + scrollOffset;
            if (lineIndex < 0 || lineIndex >= allLines.size()) { return null; }
            // --- Конец геометрии ---
            Object clickedChatLine = allLines.get(lineIndex);
            IChatComponent clickedComp = (IChatComponent) chatLineComponentMethod.invoke(clickedChatLine);
            if (clickedComp == null) { return null; }
            int textWidth = mc.field_71466_p.func_78256_a(clickedComp.func_150254_d());
            // Clicking the blank space to the right of a short line returns null instead of that
            // line.
            if (chatX <= textWidth) {
                return clickedComp;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Speaks the input box text once per hover, after the pointer has stayed over the text for
     * delay milliseconds. The hit box spans only the rendered text width, not the whole field.
     */
    private void handleInputHover(GuiChat guiChat, int mouseX, int mouseY) {
        try {
            Field inputField;
            try {
                // Looked up on every call, not cached, with the same two-name fallback.
                inputField = GuiChat.class.getDeclaredField("field_146415_a");
            } catch (NoSuchFieldException e) {
                inputField = GuiChat.class.getDeclaredField("inputField");
            }
            inputField.setAccessible(true);
            GuiTextField textField = (GuiTextField) inputField.get(guiChat);

            String narrationText = textField.func_146179_b();
            int textWidth = mc.field_71466_p.func_78256_a(narrationText);

            if (isMouseOver(textField.field_146209_f, textField.field_146210_g, textWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                // Blank input returns without touching the hover state, so no timer starts.
                if (narrationText.trim().isEmpty()) return;

                // First frame over the text starts the timer; later frames speak once the delay
                // has passed, and the stored non-empty text then blocks repeats until the pointer
                // leaves.
                if (lastNarratedInputText == null) {
                    hoverStartTimeInput = System.currentTimeMillis();
                    lastNarratedInputText = "";
                } else if (lastNarratedInputText.isEmpty()) {
                    if (System.currentTimeMillis() - hoverStartTimeInput >= delay) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedInputText = narrationText;
                    }
                }
            } else {
                lastNarratedInputText = null;
                hoverStartTimeInput = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a spoken form of the hover tooltip under the pointer every frame. The timer restarts
     * whenever that text changes, and after speaking the timer is set to -1, so the same tooltip
     * is not repeated while it stays under the pointer.
     */
    private void handleChatHover(int mouseX, int mouseY) {
        IChatComponent hoveredComponent = getChatComponentAt(mouseX, mouseY);
        HoverEvent hoverEvent = findHoverEvent(hoveredComponent);

        String tooltipText = null;

        if (hoverEvent != null) {
            if (hoverEvent.func_150701_a() == HoverEvent.Action.SHOW_ITEM) {
                try {
                    // For SHOW_ITEM, the hover value's text is parsed as NBT and rebuilt into an
                    // item stack, whose tooltip lines are joined.
                    String nbtString = hoverEvent.func_150702_b().func_150260_c();
                    NBTBase nbtbase = JsonToNBT.func_150315_a(nbtString);

                    if (nbtbase instanceof NBTTagCompound) {
                        NBTTagCompound nbtTag = (NBTTagCompound) nbtbase;
                        ItemStack itemStack = ItemStack.func_77949_a(nbtTag);

                        if (itemStack != null) {
                            List<String> tooltipLines = itemStack.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);
                            StringBuilder sb = new StringBuilder();
                            String lastCleanLine = "";

                            // Formatting codes are stripped and blank lines dropped. A line ending
                            // in ':' is followed by a space, and any other line by ", ", so the
                            // lines "A", "B:", "C" become "A, B: C".
                            for (String line : tooltipLines) {
                                String cleanLine = EnumChatFormatting.func_110646_a(line).trim();
                                if (!cleanLine.isEmpty()) {
                                    if (sb.length() > 0) {
                                        if (lastCleanLine.endsWith(":")) sb.append(" ");
                                        else sb.append(", ");
                                    }
                                    sb.append(cleanLine);
                                    lastCleanLine = cleanLine;
                                }
                            }
                            tooltipText = sb.toString();
                        }
                    }
                } catch (NBTException e) {
                    NarratorConfig.logError("[Narrator] Failed to parse NBT string for item tooltip: " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (hoverEvent.func_150701_a() == HoverEvent.Action.SHOW_ACHIEVEMENT) {
                try {
                    String statId = hoverEvent.func_150702_b().func_150260_c();
                    StatBase stat = StatList.func_151177_a(statId);

                    // Achievements read "type: name, description", or "type: name" when there is
                    // no description; an empty name yields no text. Other stats read "type: name".
                    if (stat instanceof Achievement) {
                        Achievement achievement = (Achievement) stat;
                        String name = EnumChatFormatting.func_110646_a(achievement.func_150951_e().func_150260_c());
                        String description = EnumChatFormatting.func_110646_a(achievement.func_75989_e());

                        if (!name.isEmpty() && !description.isEmpty()) {
                            tooltipText = StatCollector.func_74838_a("stats.tooltip.type.achievement") + ": " + name + ", " + description;
                        } else if (!name.isEmpty()) {
                            tooltipText = StatCollector.func_74838_a("stats.tooltip.type.achievement") + ": " + name;
                        }
                    } else if (stat != null) {
                        String name = EnumChatFormatting.func_110646_a(stat.func_150951_e().func_150260_c());
                        tooltipText = StatCollector.func_74838_a("stats.tooltip.type.statistic") + ": " + name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other hover action is spoken as the plain, unformatted text of its value.
                tooltipText = getTextFromComponent(hoverEvent.func_150702_b());
            }
        }

        if (tooltipText != null && !tooltipText.isEmpty()) {
            // Only new text resets the start time, so a tooltip that stays the same keeps its
            // original timer.
            if (!tooltipText.equals(lastNarratedTooltipText)) {
                hoverStartTimeChat = System.currentTimeMillis();
                lastNarratedTooltipText = tooltipText;
            }
            // The -1 check stops a tooltip that was already spoken from being spoken again on the
            // next frame.
            if (hoverStartTimeChat != -1 && System.currentTimeMillis() - hoverStartTimeChat >= delay) {
                AudioPlayer.speakAsync(lastNarratedTooltipText);
                hoverStartTimeChat = -1;
            }
        } else {
            lastNarratedTooltipText = null;
            hoverStartTimeChat = -1;
        }
    }

    /**
     * Depth-first search: the component's own style is checked first, then each sibling in order,
     * and the first hover event found is returned.
     */
    private HoverEvent findHoverEvent(IChatComponent component) {
        if (component == null) return null;

        ChatStyle style = component.func_150256_b();
        if (style != null) {
            HoverEvent hoverEvent = style.func_150210_i();
            if (hoverEvent != null) return hoverEvent;
        }

        @SuppressWarnings("unchecked")
        List<IChatComponent> siblings = component.func_150253_a();
        if (siblings != null && !siblings.isEmpty()) {
            for (IChatComponent sibling : siblings) {
                HoverEvent tooltip = findHoverEvent(sibling);
                if (tooltip != null) return tooltip;
            }
        }

        return null;
    }

    private IChatComponent getChatComponentAt(int mouseX, int mouseY) {
        GuiNewChat chat = mc.field_71456_v.func_146158_b();
        return chat.func_146236_a(mouseX, mouseY);
    }

    /**
     * Returns an empty string for null, so callers can test with isEmpty alone.
     */
    private String getTextFromComponent(IChatComponent component) {
        if (component == null) return "";
        return EnumChatFormatting.func_110646_a(component.func_150260_c());
    }

    /**
     * Both edges are inclusive, so the box covers width+1 by height+1 pixels.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
