/*
 * Narrates what the mouse rests on in the game's statistics screen through AudioPlayer, once the
 * cursor has stayed still for a configured delay. Each post-draw event feeds onPostDrawScreen,
 * which keeps the hovered key and hover start time across frames and calls getHoverResult to
 * resolve the cursor position. getHoverResult checks the title first, then picks a handler for the
 * General, Blocks, Items or Mobs tab by the class name of the active list. Each handler computes
 * hit zones from screen width and list geometry and reads stat values through findField and
 * findMethod, returning null when a member cannot be found or the cursor is over nothing
 * narratable.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.gui.achievement.GuiStats;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatCrafting;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.stats.StatList;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

public class StatsNarrator {
    /**
     * Milliseconds when the current target was first seen; -1 means no narration is pending,
     * either because nothing is hovered or because the target has already been spoken.
     */
    private long hoverStartTime = -1;
    /**
     * Only tested for null in onPostDrawScreen: a non-null value together with a running timer
     * means a narration is pending.
     */
    private Object currentHoveredElement = null;
    /**
     * Comparing this with the next result's key decides whether the timer restarts, so moving
     * within one zone keeps the timer and moving to another zone resets it.
     */
    private String currentNarrationKey = null;

    /**
     * Reset to -1 so that the next frame on the stats screen normally takes the moved-cursor path.
     */
    private int lastMouseX = -1;
    private int lastMouseY = -1;
    /**
     * Copied from the config once, when the object is built, so a later change to
     * statsNarratorHoverDelay does not reach this instance.
     */
    int delay = NarratorConfig.statsNarratorHoverDelay;

    /**
     * Narration fires only on a frame where the cursor has not moved since the previous frame and
     * at least delay ms have passed since the target was first hovered; a moving cursor only
     * refreshes the target and timer. Example with delay 500: the cursor lands on a row at t=1000
     * and stays still, and speech starts at the first frame with t>=1500.
     */
    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // Returns without touching the hover state, so it is kept as it was while the listener or
        // the keybind toggle is off.
        if (!NarratorConfig.enableStatsListener || !KeybindHandler.isNarratorEnabled()) return;
        // Leaving the stats screen clears all state, so reopening it starts with no pending
        // target.
        if (!(event.gui instanceof GuiStats)) {
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
            lastMouseX = -1;
            lastMouseY = -1;
            return;
        }
        int mouseX = event.mouseX;
        int mouseY = event.mouseY;
        // Cursor unchanged since the last frame: this is the only branch that can speak.
        if (mouseX == lastMouseX && mouseY == lastMouseY) {
            if (currentHoveredElement != null && hoverStartTime != -1) {
                if (System.currentTimeMillis() - hoverStartTime >= delay) {
                    // The target is resolved again instead of reusing the stored one, so the
                    // spoken text carries the stat values at the moment of speaking; a null result
                    // here speaks nothing.
                    HoverResult result = getHoverResult(event, mouseX, mouseY);
                    if (result != null && result.narrationText != null && !result.narrationText.isEmpty()) {
                        AudioPlayer.speakAsync(result.narrationText);
                    }
                    // Cleared whether or not anything was spoken, so each hover is narrated at
                    // most once until the cursor reaches a different key.
                    hoverStartTime = -1;
                }
            }
            return;
        }
        // Cursor moved: remember the new position and resolve what is under it now.
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        HoverResult result = getHoverResult(event, mouseX, mouseY);
        if (result != null) {
            // A new key restarts the timer; the same key keeps the running timer, or keeps it at
            // -1 if that target was already spoken.
            if (!Objects.equals(this.currentNarrationKey, result.narrationKey)) {
                this.currentHoveredElement = result.hoveredElement;
                this.currentNarrationKey = result.narrationKey;
                this.hoverStartTime = System.currentTimeMillis();
            }
        } else {
            // Nothing narratable under the cursor clears the target so the stationary branch will
            // not speak.
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
        }
    }

    /**
     * The title is tested before the tab contents, so it wins wherever both could match. Any
     * Throwable from reflection, casts or game calls is logged and turned into null, so a failure
     * never escapes into the draw event.
     */
    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
        try {
            GuiStats gui = (GuiStats) event.gui;

            HoverResult titleResult = handleTitleStats(gui, mouseX, mouseY);
            if (titleResult != null) return titleResult;

            GuiSlot activeSlot = findActiveGuiSlotFromGuiStats(gui);
            if (activeSlot == null) return null;

            // The tab is told apart by a substring of the runtime class name of the active list; a
            // class matching none of the four substrings gives null.
            String slotClassName = activeSlot.getClass().getName();
            if (slotClassName.contains("StatsGeneral")) {
                return handleGeneralStats(gui, activeSlot, mouseX, mouseY);
            } else if (slotClassName.contains("StatsBlock")) {
                return handleBlockStats(gui, activeSlot, mouseX, mouseY);
            } else if (slotClassName.contains("StatsItem")) {
                return handleItemsStats(gui, activeSlot, mouseX, mouseY);
            } else if (slotClassName.contains("StatsMobsList")) {
                return handleMobsStats(gui, activeSlot, mouseX, mouseY);
            }

        } catch (Throwable t) {
            NarratorConfig.logError("[Narrator] An error occurred during stats narration: " + t.getMessage());
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Hit-tests the localized 'gui.stats' title using the font's string width and line height.
     * Example: screen width 320 and text width 50 give titleX = 160 - 25 - 1 = 134, so x 134..184
     * and y 19..19+line height, both ends inclusive, count as the title.
     */
    private HoverResult handleTitleStats(GuiStats gui, int mouseX, int mouseY) {
        try {
            String titleText = I18n.func_135052_a("gui.stats");

            Minecraft mc = Minecraft.func_71410_x();
            int textWidth = mc.field_71466_p.func_78256_a(titleText);
            int textHeight = mc.field_71466_p.field_78288_b;

            // We calculate the coordinates of the title.
            // `gui.field_146294_l / 2` is the center of the screen.
            // Subtract half the width of the text to center it, and 1 more pixel.
            int titleX = gui.field_146294_l / 2 - textWidth / 2 - 1;
            int titleY = 19; // Standard Y-coordinate for the title in GuiStats

            // Check if the mouse cursor is within the boundaries of the title.
            if (mouseX < titleX || mouseX > titleX + textWidth || mouseY < titleY || mouseY > titleY + textHeight) {
                return null;
            }

            // The same constant serves as element and key, so the whole title is one hover target
            // wherever the cursor sits inside it.
            String narrationKey = "gui_title";
            return new HoverResult(titleText, narrationKey, narrationKey);

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An error occurred during title narration: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns the GuiSlot of the selected tab, or null when the field is missing or holds
     * something else; reflection exceptions propagate to getHoverResult's handler.
     */
    private GuiSlot findActiveGuiSlotFromGuiStats(GuiStats gui) throws Exception {
        // Interested in _current_ GuiStats tab (General, Blocks, etc).
        // It is read from the displaySlot field.
        Field field = findField(GuiStats.class, "field_146545_u", "displaySlot");
        if (field != null) {
            Object value = field.get(gui);
            if (value instanceof GuiSlot) {
                return (GuiSlot) value;
            }
        }
        return null;
    }

    /**
     * Narrates a General tab row as 'name: formatted value'. The row index from the slot is used
     * directly as an index into StatList.field_75941_c, so this relies on the list drawing its
     * rows in that order. Any reflective member that cannot be found makes the method return null
     * rather than a partial text.
     */
    private HoverResult handleGeneralStats(GuiStats gui, GuiSlot slot, int mouseX, int mouseY) throws Exception {

        List<StatBase> statsList = StatList.field_75941_c;

        // Fields and methods for reflection.
        Field statWriterField = findField(GuiStats.class, "field_146546_t", "field_146546_t");
        Method writeStatMethod = findMethod(StatFileWriter.class, "func_77444_a", "writeStat", StatBase.class);

        // In StatBase.class 'type' is IStatType object which holds method to format stats value.
        Field typeField = findField(StatBase.class, "field_75976_b", "type");

        // Obtain slot index.
        Method getSlotIndexMethod = findMethod(GuiSlot.class, "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);

        if (statWriterField == null || writeStatMethod == null || typeField == null || getSlotIndexMethod == null) return null;

        int slotIndex = (int) getSlotIndexMethod.invoke(slot, mouseX, mouseY);
        // A negative index means no row under the cursor; the upper bound keeps get() from
        // throwing.
        if (slotIndex < 0 || slotIndex >= statsList.size()) return null;

        if (!isSlotVisible(slot, mouseY)) return null;

        StatBase stat = statsList.get(slotIndex);

        IChatComponent statNameComponent = stat.func_150951_e();
        String statNameText = statNameComponent.func_150261_e();

        // The count comes from the StatFileWriter held by the screen, read through its field on
        // each call.
        int statValue = (int) writeStatMethod.invoke(statWriterField.get(gui), stat);

        // Format the value.
        Object statType = typeField.get(stat);
        // Without a type object or a format method the value part stays empty, giving text like
        // 'Name: '.
        String formattedValue = "";
        if (statType != null) {
            // Looked up on the runtime class of the type object and then its superclasses, so the
            // implementation supplied by that particular stat type is used.
            Method formatMethod = findMethod(statType.getClass(), "func_75843_a", "format", int.class);
            if (formatMethod != null) {
                formattedValue = (String) formatMethod.invoke(statType, statValue);
            }
        }

        String narrationText = String.format("%s: %s", statNameText, formattedValue);

        // The stat id string is the key, so each General row is its own hover target.
        return new HoverResult(narrationText, stat, stat.field_75975_e);
    }

    /**
     * Narrates the Blocks tab. A valid row index selects one of four zones in that row, the item
     * icon and the crafted, used and mined columns, each 21 pixels wide because both ends are
     * inclusive; any other index goes to handleHeaderStats. Example with screen width 320:
     * slotLeft = 160 - 124 = 36, so the item zone is x 92..112, crafted 149..169, used 199..219
     * and mined 249..269.
     */
    private HoverResult handleBlockStats(GuiStats gui, GuiSlot slot, int mouseX, int mouseY) throws Exception {
        // Unlike the General tab, rows come from a list held by the slot itself, located by
        // findStatsListInSlot.
        List<StatBase> statsList = findStatsListInSlot(slot);
        if (statsList == null) return null;

        Method getSlotIndexMethod = findMethod(GuiSlot.class, "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);
        if (getSlotIndexMethod == null) return null;
        int slotIndex = (int) getSlotIndexMethod.invoke(slot, mouseX, mouseY);

        // If the cursor is over a data row...
        if (slotIndex >= 0 && slotIndex < statsList.size()) {
            // We check if the row is visible and not cut off at the edges.
            if (!isSlotVisible(slot, mouseY)) return null;

            Field statWriterField = findField(GuiStats.class, "field_146546_t", "field_146546_t");
            Method writeStatMethod = findMethod(StatFileWriter.class, "func_77444_a", "writeStat", StatBase.class);

            // Both names given are the same, so findMethod tries one name per class for this
            // lookup.
            Method getItemMethod = findMethod(StatCrafting.class, "func_150959_a", "func_150959_a");

            if (statWriterField == null || writeStatMethod == null || getItemMethod == null) return null;

            StatBase stat = statsList.get(slotIndex);
            // The row stat must be a StatCrafting; otherwise invoke throws and getHoverResult logs
            // it and returns null.
            Item item = (Item) getItemMethod.invoke(stat);
            // The display name is taken from a one-item stack of that Item.
            String itemName = new ItemStack(item).func_82833_r();

            int slotLeft = gui.field_146294_l / 2 - 124;
            int itemX = slotLeft + 56;
            int craftedStatX = slotLeft + 113;
            int usedStatX = slotLeft + 163;
            int minedStatX = slotLeft + 213;

            if (mouseX >= itemX && mouseX <= itemX + 20) {
                // Every zone key embeds the row's stat id with a different prefix, so moving
                // between zones of the same row restarts the hover timer.
                return new HoverResult(itemName, stat, "item_name_" + stat.field_75975_e);
            } else if (mouseX >= craftedStatX && mouseX <= craftedStatX + 20) {
                // The crafted count lives in a separate stat found by matching the same Item in
                // the StatList.field_75928_D array; when no entry matches, the text ends in 'none'
                // instead of a number.
                StatBase craftedStat = findStatByItem(Arrays.asList(StatList.field_75928_D), item, getItemMethod);
                if (craftedStat != null) {
                    int craftedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), craftedStat);
                    String narration = I18n.func_135052_a("stat.crafted") + ": " + craftedValue;
                    return new HoverResult(narration, "crafted_" + stat.field_75975_e, "crafted_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.crafted") + ": none";
                    return new HoverResult(narrationEmpty, "crafted_" + stat.field_75975_e, "crafted_stat_" + stat.field_75975_e);
                }
            } else if (mouseX >= usedStatX && mouseX <= usedStatX + 20) {
                StatBase usedStat = findStatByItem(Arrays.asList(StatList.field_75929_E), item, getItemMethod);
                if (usedStat != null) {
                    int usedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), usedStat);
                    String narration = I18n.func_135052_a("stat.used") + ": " + usedValue;
                    return new HoverResult(narration, "used_" + stat.field_75975_e, "used_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.used") + ": none";
                    return new HoverResult(narrationEmpty, "used_" + stat.field_75975_e, "used_stat_" + stat.field_75975_e);
                }
            } else if (mouseX >= minedStatX && mouseX <= minedStatX + 20) {
                // This collection is already a List, so it is passed without Arrays.asList.
                StatBase minedStat = findStatByItem(StatList.field_75939_e, item, getItemMethod);
                if (minedStat != null) {
                    int minedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), minedStat);
                    String narration = I18n.func_135052_a("stat.mined") + ": " + minedValue;
                    return new HoverResult(narration, "mined_" + stat.field_75975_e, "mined_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.mined") + ": none";
                    return new HoverResult(narrationEmpty, "mined_" + stat.field_75975_e, "mined_stat_" + stat.field_75975_e);
                }
            }
            // The cursor is over a data row but not over any of its columns.
            return null;
        } else {
            // Any index outside the list, including a negative one, is checked against the column
            // header icons instead.
            boolean isBlocks = true;
            return handleHeaderStats(isBlocks, gui, mouseX, mouseY);
        }
    }

    /**
     * Same flow as handleBlockStats, but the three value columns are depleted, crafted and used,
     * placed at the x offsets the Blocks tab uses for crafted, used and mined.
     */
    private HoverResult handleItemsStats(GuiStats gui, GuiSlot slot, int mouseX, int mouseY) throws Exception {
        List<StatBase> statsList = findStatsListInSlot(slot);
        if (statsList == null) return null;

        Method getSlotIndexMethod = findMethod(GuiSlot.class, "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);
        if (getSlotIndexMethod == null) return null;
        int slotIndex = (int) getSlotIndexMethod.invoke(slot, mouseX, mouseY);

        // If the cursor is over a data row...
        if (slotIndex >= 0 && slotIndex < statsList.size()) {
            // We check if the row is visible and not cut off at the edges.
            if (!isSlotVisible(slot, mouseY)) return null;

            Field statWriterField = findField(GuiStats.class, "field_146546_t", "field_146546_t");
            Method writeStatMethod = findMethod(StatFileWriter.class, "func_77444_a", "writeStat", StatBase.class);

            Method getItemMethod = findMethod(StatCrafting.class, "func_150959_a", "func_150959_a");

            if (statWriterField == null || writeStatMethod == null || getItemMethod == null) return null;

            StatBase stat = statsList.get(slotIndex);
            Item item = (Item) getItemMethod.invoke(stat);
            String itemName = new ItemStack(item).func_82833_r();

            int slotLeft = gui.field_146294_l / 2 - 124;
            int itemX = slotLeft + 56;
            int depletedStatX = slotLeft + 113;
            int craftedStatX = slotLeft + 163;
            int usedStatX = slotLeft + 213;

            if (mouseX >= itemX && mouseX <= itemX + 20) {
                return new HoverResult(itemName, stat, "item_name_" + stat.field_75975_e);
            } else if (mouseX >= depletedStatX && mouseX <= depletedStatX + 20) {
                // Depleted counts come from the StatList.field_75930_F array, matched by the same
                // Item.
                StatBase depletedStat = findStatByItem(Arrays.asList(StatList.field_75930_F), item, getItemMethod);
                if (depletedStat != null) {
                    int depletedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), depletedStat);
                    String narration = I18n.func_135052_a("stat.depleted") + ": " + depletedValue;
                    return new HoverResult(narration, "depleted_" + stat.field_75975_e, "depleted_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.depleted") + ": none";
                    return new HoverResult(narrationEmpty, "depleted_" + stat.field_75975_e, "depleted_stat_" + stat.field_75975_e);
                }
            } else if (mouseX >= craftedStatX && mouseX <= craftedStatX + 20) {
                StatBase craftedStat = findStatByItem(Arrays.asList(StatList.field_75928_D), item, getItemMethod);
                if (craftedStat != null) {
                    int craftedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), craftedStat);
                    String narration = I18n.func_135052_a("stat.crafted") + ": " + craftedValue;
                    return new HoverResult(narration, "crafted_" + stat.field_75975_e, "crafted_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.crafted") + ": none";
                    return new HoverResult(narrationEmpty, "crafted_" + stat.field_75975_e, "crafted_stat_" + stat.field_75975_e);
                }
            } else if (mouseX >= usedStatX && mouseX <= usedStatX + 20) {
                StatBase usedStat = findStatByItem(Arrays.asList(StatList.field_75929_E), item, getItemMethod);
                if (usedStat != null) {
                    int usedValue = (int) writeStatMethod.invoke(statWriterField.get(gui), usedStat);
                    String narration = I18n.func_135052_a("stat.used") + ": " + usedValue;
                    return new HoverResult(narration, "used_" + stat.field_75975_e, "used_stat_" + stat.field_75975_e);
                }
                else {
                    String narrationEmpty = I18n.func_135052_a("stat.used") + ": none";
                    return new HoverResult(narrationEmpty, "used_" + stat.field_75975_e, "used_stat_" + stat.field_75975_e);
                }
            }
            // The cursor is over a data row but not over any of its columns.
            return null;
        } else {
            // false makes handleHeaderStats use the Items tab labels.
            boolean isBlocks = false;
            return handleHeaderStats(isBlocks, gui, mouseX, mouseY);
        }
    }

    /**
     * Narrates the Mobs tab, where each row stacks three text lines: mob name, kill line and
     * killed-by line. Each line is hit only within its own rendered text width, so the cursor must
     * be over the text, not merely on the row. There is no header handling here, and any missing
     * reflective member yields null.
     */
    private HoverResult handleMobsStats(GuiStats gui, GuiSlot slot, int mouseX, int mouseY) throws Exception {
        // Elements are cast to EntityList.EntityEggInfo below; a list holding anything else throws
        // ClassCastException, which getHoverResult catches.
        List<?> mobsList = findStatsListInSlot(slot);
        if (mobsList == null) return null;

        Method getSlotIndexMethod = findMethod(GuiSlot.class, "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);
        if (getSlotIndexMethod == null) return null;
        int slotIndex = (int) getSlotIndexMethod.invoke(slot, mouseX, mouseY);

        // Visibility is checked before the index bounds here, so a cursor outside the list band
        // returns null at once.
        if (!isSlotVisible(slot, mouseY)) return null;

        // If the cursor is over a data row...
        if (slotIndex >= 0 && slotIndex < mobsList.size()) {
            EntityList.EntityEggInfo mobInfo = (EntityList.EntityEggInfo) mobsList.get(slotIndex);

            Field statWriterField = findField(GuiStats.class, "field_146546_t", "field_146546_t");
            Method writeStatMethod = findMethod(StatFileWriter.class, "func_77444_a", "writeStat", StatBase.class);

            Field topField = findField(GuiSlot.class, "field_148153_b", "top");
            Method getAmountScrolledMethod = findMethod(GuiSlot.class, "func_148148_g", "getAmountScrolled");
            Method getSlotHeightMethod = findMethod(GuiSlot.class, "func_148146_j", "getSlotHeight");

            if (statWriterField == null || writeStatMethod == null || topField == null || getAmountScrolledMethod == null || getSlotHeightMethod == null) return null;

            // kills reads the stat in field_151512_d and killedBy the stat in field_151513_e, both
            // through the screen's stat writer.
            int kills = (int) writeStatMethod.invoke(statWriterField.get(gui), mobInfo.field_151512_d);
            int killedBy = (int) writeStatMethod.invoke(statWriterField.get(gui), mobInfo.field_151513_e);

            int slotLeft = gui.field_146294_l / 2 - 124;
            int lineHeight = Minecraft.func_71410_x().field_71466_p.field_78288_b;

            // We obtain and calculate the full data row geometry
            int top = (int) topField.get(slot);
            int slotHeight = (int) getSlotHeightMethod.invoke(slot);
            int amountScrolled = (int) getAmountScrolledMethod.invoke(slot);
            int slotY = top + slotIndex * slotHeight - amountScrolled;


            // Mob name
            String mobName = I18n.func_135052_a("entity." + EntityList.func_75617_a(mobInfo.field_75613_a) + ".name");
            // The name is the translation of 'entity.<entity string>.name' for the egg's entity
            // id; its line starts 7 pixels right of slotLeft and 4 below the row top.
            int mobNameX = slotLeft + 7;
            int mobNameY = slotY + 4;
            int mobNameWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(mobName);
            if (mouseX >= mobNameX && mouseX <= mobNameX + mobNameWidth && mouseY >= mobNameY && mouseY <= mobNameY + lineHeight) {
                // Keys use the mob name with different prefixes, so the three lines of one row are
                // three separate targets.
                return new HoverResult(mobName, mobInfo, "mob_name_" + mobName);
            }

            // Mob kills
            String narrationTextKills;
            // A zero kill count uses the ".none" text, as the killed-by line below does.
            if (kills > 0) {
                // The kill template takes the count first and the name second; the killed-by
                // template below takes them in the opposite order.
                narrationTextKills = StatCollector.func_74837_a("stat.entityKills", kills, mobName);
            } else {
                narrationTextKills = StatCollector.func_74837_a("stat.entityKills.none", mobName);
            }
            // Width is measured on the exact text that would be narrated, so the hit zone follows
            // the length of the localized line.
            int killsTextWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(narrationTextKills);
            int killsX = slotLeft + 17;
            int killsY = slotY + 4 + lineHeight;
            if (mouseX >= killsX && mouseX <= killsX + killsTextWidth && mouseY >= killsY && mouseY <= killsY + lineHeight) {
                return new HoverResult(narrationTextKills, "mob_kills_" + mobName, "mob_kills_" + mobName);
            }

            // Killed by
            String narrationTextKilledBy;
            if (killedBy > 0) {
                narrationTextKilledBy = StatCollector.func_74837_a("stat.entityKilledBy", mobName, killedBy);
            } else {
                narrationTextKilledBy = StatCollector.func_74837_a("stat.entityKilledBy.none", mobName);
            }
            int killedByTextWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(narrationTextKilledBy);
            int killedByX = slotLeft + 17;
            // The killed-by line sits one line height below the kill line.
            int killedByY = slotY + 4 + lineHeight * 2;
            if (mouseX >= killedByX && mouseX <= killedByX + killedByTextWidth && mouseY >= killedByY && mouseY <= killedByY + lineHeight) {
                return new HoverResult(narrationTextKilledBy, "mob_killed_by_" + mobName, "mob_killed_by_" + mobName);
            }
        }
        return null;
    }

    /**
     * A row counts as visible when mouseY lies within the slot's top..bottom band, both ends
     * inclusive. The scroll and slot-height fields are only required to exist: if any of the four
     * lookups fails, the row counts as hidden and an error is logged.
     */
    private boolean isSlotVisible(GuiSlot slot, int mouseY) throws Exception {
        try {
            Field topField = findField(GuiSlot.class, "field_148153_b", "top");
            Field bottomField = findField(GuiSlot.class, "field_148154_c", "bottom");
            Field scrollDistanceField = findField(GuiSlot.class, "field_148169_q", "amountScrolled");
            Field slotHeightField = findField(GuiSlot.class, "field_148149_f", "slotHeight");

            if (topField == null || bottomField == null || scrollDistanceField == null || slotHeightField == null) {
                NarratorConfig.logError("[Narrator] Failed to find required GuiSlot fields for visibility check. Reflection may have failed.");
                return false;
            }

            int top = (int) topField.get(slot);
            int bottom = (int) bottomField.get(slot);

            return mouseY >= top && mouseY <= bottom;
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An error occurred during isSlotVisible check. Reflection may have failed.");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hit-tests the three column header icons, 19 pixels wide (x..x+18 inclusive) at the same x
     * offsets as the value columns, over the whole top..bottom band of the list. isBlocks picks
     * the labels, crafted, used and mined for blocks or depleted, crafted and used for items,
     * matching each tab's columns. Example with width 320: the first icon spans x 149..167.
     */
    private HoverResult handleHeaderStats(boolean isBlocks, GuiStats gui, int mouseX, int mouseY) throws Exception {
        // The slot is fetched again from the screen rather than passed in by the caller.
        GuiSlot activeSlot = findActiveGuiSlotFromGuiStats(gui);
        if (activeSlot == null) return null;

        Field topField = findField(GuiSlot.class, "field_148153_b", "top");
        Field bottomField = findField(GuiSlot.class, "field_148154_c", "bottom");
        if (topField == null || bottomField == null) return null;
        int top = (int) topField.get(activeSlot);
        int bottom = (int) bottomField.get(activeSlot);

        int slotLeft = gui.field_146294_l/2 - 124;
        int headerIconSize = 18;

        int craftedX = slotLeft + 113;
        int usedX = slotLeft + 163;
        int minedX = slotLeft + 213;

        if (mouseX >= craftedX && mouseX <= craftedX + headerIconSize && mouseY >= top && mouseY <= bottom) {
            return isBlocks ? new HoverResult(I18n.func_135052_a("stat.crafted"), "header_crafted", "header_crafted") : new HoverResult(I18n.func_135052_a("stat.depleted"), "header_depleted", "header_depleted");
        }
        else if (mouseX >= usedX && mouseX <= usedX + headerIconSize && mouseY >= top && mouseY <= bottom) {
            return isBlocks ? new HoverResult(I18n.func_135052_a("stat.used"), "header_used", "header_used") : new HoverResult(I18n.func_135052_a("stat.crafted"), "header_crafted", "header_crafted");
        }
        else if (mouseX >= minedX && mouseX <= minedX + headerIconSize && mouseY >= top && mouseY <= bottom) {
            return isBlocks ? new HoverResult(I18n.func_135052_a("stat.mined"), "header_mined", "header_mined") : new HoverResult(I18n.func_135052_a("stat.used"), "header_used", "header_used");
        }
        return null;
    }

    // --- Helper methods ---

    private List findStatsListInSlot(GuiSlot slot) {
        // Picks the list field by the slot's class name: Blocks and Items slots read one field,
        // the Mobs slot another. Any other class, a missing field or a non-List value gives null,
        // and exceptions are logged and also give null. The raw List lets callers treat the result
        // as List<StatBase> or List<?>.
        Class<?> clazz = slot.getClass();
        try {
            Field field = null;
            if (clazz.getName().contains("StatsBlock") || clazz.getName().contains("StatsItem")) {
                field = findField(clazz, "field_148219_m", "statsHolder");
            } else if (clazz.getName().contains("StatsMobs")) {
                field = findField(clazz, "field_148222_l", "field_148222_l");
            }

            if (field == null) {
                return null;
            }
            Object listObject = field.get(slot);
            if (!(listObject instanceof List)) {
                return null;
            }
            return (List) listObject;

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An exception occurred while trying to access the stats list field.");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear scan returning the first StatCrafting whose item is the same Item instance, compared
     * with ==. Entries that are not StatCrafting, null array slots included, are skipped, and a
     * null list or no match gives null.
     */
    private StatBase findStatByItem(List<StatBase> statsList, Item item, Method getItemMethod) throws Exception {
        if (statsList == null) return null;
        for (StatBase stat : statsList) {
            if (stat instanceof StatCrafting) {
                Item statItem = (Item) getItemMethod.invoke(stat);
                if (statItem == item) {
                    return stat;
                }
            }
        }
        return null;
    }


    /**
     * Searches the class hierarchy upwards for a specific field.
     * @param clazz Class to start the search in.
     * @param obfuscatedName Field name tried first.
     * @param deobfuscatedName Field name tried if the first one is not found.
     * @return Field object or null if not found.
     */
    private Field findField(Class<?> clazz, String obfuscatedName, String deobfuscatedName) {
        // Each class tries the first name and then the second before moving to its superclass, so
        // a match lower in the hierarchy wins over one higher up; setAccessible lets private
        // fields be read. The loop ends after Object, whose superclass is null.
        Class<?> c = clazz;
        while (c != null) {
            // We first try the confusing name (for the game)
            try {
                Field f = c.getDeclaredField(obfuscatedName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // We are looking for a readable name (for IntelliJ/developers)
                try {
                    Field f = c.getDeclaredField(deobfuscatedName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ex) {
                    // If this doesn't work, we go up one class and try again.
                    c = c.getSuperclass();
                }
            }
        }
        // If we've searched the whole hierarchy and found nothing, we return null.
        return null;
    }

    /**
     * Searches the class hierarchy upwards for a specific method.
     * @param clazz Class to start the search in.
     * @param obfuscatedName Method name tried first.
     * @param deobfuscatedName Method name tried if the first one is not found.
     * @param parameterTypes Parameter types of the method.
     * @return Method object or null if not found.
     */
    private Method findMethod(Class<?> clazz, String obfuscatedName, String deobfuscatedName, Class<?>... parameterTypes) {
        // getDeclaredMethod sees only the class's own methods and needs the exact declared
        // parameter types, so inherited methods are reached only by this walk up the hierarchy.
        Class<?> c = clazz;
        while (c != null) {
            try {
                Method m = c.getDeclaredMethod(obfuscatedName, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                try {
                    Method m = c.getDeclaredMethod(deobfuscatedName, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ex) {
                    c = c.getSuperclass();
                }
            }
        }
        return null;
    }

    /**
     * Wewnętrzna klasa pomocnicza do przechowywania wyników z metod getHoverResult.
     */
    private static class HoverResult {
        /**
         * Text passed to AudioPlayer.speakAsync once the hover delay has passed.
         */
        public final String narrationText;
        /**
         * Copied into currentHoveredElement, where it is only tested for null.
         */
        public final Object hoveredElement;
        /**
         * Identity of the hover target; equals and hashCode below depend on it alone, so two
         * results with different text but the same key are equal.
         */
        public final String narrationKey;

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
