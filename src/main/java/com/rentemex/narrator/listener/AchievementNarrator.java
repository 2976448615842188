/*
 * Speaks the name and status of what the mouse rests on in the achievements screen, either the
 * title or one achievement icon, once it has stayed there for the configured delay. On each
 * post-draw it reads the screen's private pane size, zoom, scroll positions, page index and stat
 * writer by reflection, rebuilds each icon's on-screen box and takes the first box under the
 * cursor. The hovered object and a start time persist between frames so narration fires once per
 * hover; leaving the screen or moving elsewhere restarts the wait. Reflection errors are logged.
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
import net.minecraft.client.gui.achievement.GuiAchievements;
import net.minecraft.client.resources.I18n;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.AchievementList;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.AchievementPage;

public class AchievementNarrator {

    private final Minecraft mc = Minecraft.func_71410_x();

    private long hoverStartTime = -1;
    private Object currentHoveredElement = null;

    /**
     * Read once when this listener is created, so later config changes do not reach it; it is
     * compared against currentTimeMillis differences, so it counts milliseconds.
     */
    int delay = NarratorConfig.achievementNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableAchievementListener || !KeybindHandler.isNarratorEnabled()) return;

        // Leaving the screen clears the hover so that returning to it starts a fresh wait.
        if (!(event.gui instanceof GuiAchievements)) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            return;
        }

        final GuiAchievements gui = (GuiAchievements) event.gui;
        Object hoveredElement = null;
        String narrationText = null;
        final int mouseX = event.mouseX;
        final int mouseY = event.mouseY;

        try {
            // --- Reflection: pane size & interpolation & zoom ---
            final Field fPaneW = findField(GuiAchievements.class, "field_146555_f", "field_146555_f");        // paneWidth
            final Field fPaneH = findField(GuiAchievements.class, "field_146557_g", "field_146557_g");        // paneHeight
            final Field fZoom  = findField(GuiAchievements.class, "field_146570_r", "field_146570_r");        // zoom
            final Field fPrevX = findField(GuiAchievements.class, "field_146569_s", "field_146569_s");        // field_146569_s
            final Field fPrevY = findField(GuiAchievements.class, "field_146568_t", "field_146568_t");        // field_146568_t
            final Field fCurX  = findField(GuiAchievements.class, "field_146567_u", "field_146567_u");        // field_146567_u
            final Field fCurY  = findField(GuiAchievements.class, "field_146566_v", "field_146566_v");        // field_146566_v
            final Field fStatWriter = findField(GuiAchievements.class, "field_146556_E", "statFileWriter");  // statFileWriter

            final Field fCurrentPage = findField(GuiAchievements.class, "currentPage", "currentPage");
            final Field fMinecraftAchievements = findField(GuiAchievements.class, "minecraftAchievements", "minecraftAchievements");

            if (fPaneW == null || fPaneH == null || fZoom == null || fPrevX == null || fPrevY == null || fCurX == null || fCurY == null || fCurrentPage == null || fMinecraftAchievements == null) {
                return; // Required fields are missing; nothing to do.
            }

            final int paneW = fPaneW.getInt(gui);
            final int paneH = fPaneH.getInt(gui);
            final float  zoom  = fZoom.getFloat(gui);

            // Pane origin, centred as in vanilla
            int left = (gui.field_146294_l - paneW) / 2;
            // With field_146294_l 427 and paneW 256, left is 85, since integer division drops the
            // half.
            int top  = (gui.field_146295_m - paneH) / 2;

            // window (16,17) .. (239,170)
            int visibleXMin = left + 16;
            // Counted inclusively, this window is 224 pixels wide and 154 tall.
            int visibleXMax = left + 239;
            int visibleYMin = top  + 17;
            int visibleYMax = top  + 170;

            // Interpolated scroll
            // Start points using the same offsets as vanilla: +16/+17
            int anchorX = left + 16;
            int anchorY = top  + 17;

            final double prevX = fPrevX.getDouble(gui);
            final double prevY = fPrevY.getDouble(gui);
            final double curX  = fCurX.getDouble(gui);
            final double curY  = fCurY.getDouble(gui);
            final float  pt    = event.renderPartialTicks; // taken from the event

            // The scroll value between the previous and current positions at fraction pt; prev 10,
            // cur 20 and pt 0.25 give 12.5 before func_76128_c turns it into an int.
            final int interpolatedX = MathHelper.func_76128_c(prevX + (curX - prevX) * pt);
            final int interpolatedY = MathHelper.func_76128_c(prevY + (curY - prevY) * pt);

            // Checking the title
            String title = I18n.func_135052_a("gui.achievements");
            int titleWidth = mc.field_71466_p.func_78256_a(title);
            int titleX = left + 14;
            int titleY = top + 4;
            if (isMouseOver(mouseX, mouseY, titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b)) {
                // The literal is the same object every frame, so the identity comparison in the
                // timer treats a lingering title hover as one element.
                hoveredElement = "title";
                narrationText = title;
            }

            // We are looking for an achievement in the visible tree
            if (hoveredElement == null && mouseX >= visibleXMin && mouseX <= visibleXMax && mouseY >= visibleYMin && mouseY <= visibleYMax) {
                List<Achievement> list = null;
                int achPageIndex = fCurrentPage.getInt(gui);

                // A non-negative index selects a Forge page, -1 selects the screen's own list, and
                // any other index or an empty page falls through to the fallback list from
                // AchievementList.
                if (achPageIndex >= 0) {
                    final Method mGetAchPage = findMethod(AchievementPage.class, "getAchievementPage", "getAchievementPage", int.class);
                    final Method mGetAchievements = findMethod(AchievementPage.class, "getAchievements", "getAchievements");
                    
                    if (mGetAchPage != null && mGetAchievements != null) {
                        // Invoked with a null receiver, so the page lookup is static; a null page
                        // leaves list unset.
                        Object achievementPage = mGetAchPage.invoke(null, achPageIndex);
                        if (achievementPage != null) {

                            // Use the achievements of the selected Forge page if it has any.
                            List<Achievement> filteredList = (List<Achievement>) mGetAchievements.invoke(achievementPage);
                            if (filteredList != null && !filteredList.isEmpty()) {
                                list = filteredList;
                            }
                        }
                    }
                } else if (achPageIndex == -1) {
                    list = (List<Achievement>) fMinecraftAchievements.get(gui);
                }

                // If something is not found list still null use default
                if (list == null) {
                    list = AchievementList.field_76007_e;
                }

                if (list != null) {
                    for (Achievement achievement : list) {
                        int offsetX = achievement.field_75993_a * 24 - interpolatedX;
                        int offsetY = achievement.field_75991_b * 24 - interpolatedY;

                        // Zoom below 1 is treated as 1, so boxes never grow past their unzoomed
                        // size. Example: zoom 2, field_75993_a 5 and interpolatedX 40 give offsetX
                        // 80, a box at anchorX + 40 and a box size of 11.
                        float invZoom = 1.0F / Math.max(zoom, 1.0F);

                        int boxScreenX = (int) Math.floor(anchorX + offsetX * invZoom);
                        int boxScreenY = (int) Math.floor(anchorY + offsetY * invZoom);
                        int boxSize = (int) Math.ceil(22.0F * invZoom);

                        // The first matching achievement wins; every path inside ends with break,
                        // so later boxes are not checked.
                        if (isMouseOver(mouseX, mouseY, boxScreenX, boxScreenY, boxSize, boxSize)) {
                            // Set before any text is built, so the hover timer still runs for this
                            // achievement even when the lookups below fail or no text results.
                            hoveredElement = achievement;

                            final Method mGetName = findMethod(Achievement.class, "func_150951_e", "getStatName");
                            final Method mGetDesc = findMethod(Achievement.class, "func_75989_e", "getDescription");
                            final Method mHas     = findMethod(StatFileWriter.class, "func_77443_a", "hasAchievementUnlocked", Achievement.class);
                            final Method mCan     = findMethod(StatFileWriter.class, "func_77442_b", "canUnlockAchievement", Achievement.class);
                            final Method mStatus  = findMethod(StatFileWriter.class, "func_150874_c", "func_150874_c", Achievement.class);
                            final Field fParentAch = findField(Achievement.class, "field_75992_c", "parentAchievement");

                            // If any of these methods cannot be found, the loop stops with the
                            // achievement hovered but nothing to say.
                            if (mGetName == null || mGetDesc == null || mHas == null || mCan == null || mStatus == null) {
                                break;
                            }

                            StringBuilder sb = new StringBuilder();
                            StatFileWriter stats = (StatFileWriter) fStatWriter.get(gui);

                            // Unlocked achievements are read as name, translated description and
                            // the taken label; available ones omit the taken label.
                            if ((boolean) mHas.invoke(stats, achievement)) { // Achieved
                                IChatComponent name = (IChatComponent) mGetName.invoke(achievement);
                                String descKey = (String) mGetDesc.invoke(achievement);
                                sb.append(name.func_150261_e()).append(", ")
                                  .append(I18n.func_135052_a(descKey)).append(", ")
                                  .append(I18n.func_135052_a("achievement.taken"));
                                narrationText = sb.toString();
                            } else if ((boolean) mCan.invoke(stats, achievement)) { // Available
                                IChatComponent name = (IChatComponent) mGetName.invoke(achievement);
                                String descKey = (String) mGetDesc.invoke(achievement);
                                sb.append(name.func_150261_e()).append(", ")
                                  .append(I18n.func_135052_a(descKey));
                                narrationText = sb.toString();
                            } else { // Locked
                                // Locked achievements with a status of 4 or more leave
                                // narrationText null and are not spoken.
                                int status = (int) mStatus.invoke(stats, achievement);
                                if (status < 4) { // 3 = name hidden, below 4 = narrated with its requirement
                                    // Kept when the parent field is missing or holds no
                                    // Achievement, and passed as the argument of the requires
                                    // translation.
                                    String parentName = "unknown"; // Default value

                                    if (fParentAch != null) {
                                        Object parentObject = fParentAch.get(achievement);
                                        if (parentObject instanceof Achievement) {
                                            IChatComponent parentChat = (IChatComponent) mGetName.invoke(parentObject);
                                            parentName = parentChat.func_150261_e();
                                        }
                                    }

                                    if (status == 3) {
                                        sb.append(I18n.func_135052_a("achievement.unknown"));
                                    } else {
                                        IChatComponent name = (IChatComponent) mGetName.invoke(achievement);
                                        sb.append(name.func_150261_e());
                                    }

                                    sb.append(", ").append(I18n.func_135052_a("achievement.requires", parentName));
                                    narrationText = sb.toString();
                                }
                            }

                            break;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Errors from any reflective access or cast land here; the timer below still runs with
            // whatever element was found before the failure.
            NarratorConfig.logError("[Narrator] Error when narrating achievements: " + t.getMessage());
            t.printStackTrace();
        }

        // Timer
        if (currentHoveredElement != hoveredElement) {
            currentHoveredElement = hoveredElement;
            hoverStartTime = System.currentTimeMillis();
        } else if (hoveredElement != null && hoverStartTime != -1 && System.currentTimeMillis() - hoverStartTime >= delay) {
            if (narrationText != null && !narrationText.isEmpty()) {
                AudioPlayer.speakAsync(narrationText);
            }
            // Marking the timer spent makes one hover speak once until the element changes, even
            // if its text was empty.
            hoverStartTime = -1;
        }
    }

    // --- reflection helper ---
    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        // Tries the first name, then the second, on each class from clazz up through its
        // superclasses, making the found field accessible; returns null only when neither name
        // exists anywhere in the chain.
        Class<?> c = clazz;
        while (c != null) {
            try {
                Field f = c.getDeclaredField(srgName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                try {
                    Field f = c.getDeclaredField(deobfName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                    c = c.getSuperclass();
                }
            }
        }
        return null;
    }

    private Method findMethod(Class<?> clazz, String srgName, String deobfName, Class<?>... parameterTypes) {
        // Same search as findField, but a method matches only if its parameter types equal
        // parameterTypes exactly.
        Class<?> c = clazz;
        while (c != null) {
            try {
                Method m = c.getDeclaredMethod(srgName, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                try {
                    Method m = c.getDeclaredMethod(deobfName, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                    c = c.getSuperclass();
                }
            }
        }
        return null;
    }

    private boolean isMouseOver(int mx, int my, int x, int y, int w, int h) {
        // Both edges are inclusive, so a width of 22 covers 23 pixels, from x to x + 22.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}
