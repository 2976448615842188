/*
 * Reads out the tooltip of the item under the mouse in any container screen once it has stayed
 * hovered for delay milliseconds. onClientTick runs at the end of each client tick and reads the
 * hovered slot from the open GuiContainer through findField. The hovered stack, its start time and
 * the last stack spoken persist in fields across ticks. Tooltip lines are cleaned and joined into
 * one sentence, and on the creative search tab the item's tab name is appended, with
 * Items.field_151134_bR placed by its enchantment types. Leaving container screens clears the
 * state.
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
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

@SideOnly(Side.CLIENT)
public class ItemNarrator {

    /**
     * The delay is measured from here, the time the current hoveredStack was first seen.
     */
    private long hoverStartTime = -1;
    /**
     * Null when the slot is empty or no slot is hovered; a null stack replacing a real one still
     * restarts the timer.
     */
    private ItemStack hoveredStack = null;
    /**
     * Set only after speech and cleared whenever the hovered stack changes, so moving away and
     * back speaks the stack again.
     */
    private ItemStack lastNarratedStack = null;
    /**
     * Copied from NarratorConfig once, at construction.
     */
    int delay = NarratorConfig.itemNarratorHoverDelay;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!NarratorConfig.enableItemListener || !KeybindHandler.isNarratorEnabled()) return;
        // ClientTickEvent fires for both phases; handling only END runs this work once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen screen = mc.field_71462_r;

        if (!(screen instanceof GuiContainer)) {
            hoveredStack = null;
            lastNarratedStack = null;
            hoverStartTime = -1;
            return;
        }

        try {
            GuiContainer gui = (GuiContainer) screen;
            // The first name is tried first, and only GuiContainer itself is searched, not its
            // superclasses.
            Field slotField = findField(GuiContainer.class, "field_147006_u", "theSlot");
            if (slotField == null) return;
            // A null slot means no slot is hovered, which leaves currentStack null below.
            Slot slot = (Slot) slotField.get(gui);

            ItemStack currentStack = null;
            if (slot != null && slot.func_75216_d()) {
                currentStack = slot.func_75211_c();
            }

            // When func_77989_b returns false for the current and remembered stacks, the hover is
            // treated as new: the timer restarts and the spoken marker clears.
            if (!ItemStack.func_77989_b(currentStack, hoveredStack)) {
                hoveredStack = currentStack;
                hoverStartTime = System.currentTimeMillis();
                lastNarratedStack = null; // Reset narration flag
            }

            // Speech needs a hovered stack that has not been spoken since it was entered, and at
            // least delay milliseconds since entry.
            if (currentStack != null && !ItemStack.func_77989_b(currentStack, lastNarratedStack) && (System.currentTimeMillis() - hoverStartTime) >= delay) {
                // mc.field_71474_y.field_82882_x is passed through as the second argument, and the
                // returned lines are read one by one below.
                List<String> tooltip = currentStack.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);

                StringBuilder fullTooltipText = new StringBuilder();
                String lastCleanLine = ""; // Tracks the last added line

                // Lines left empty after EnumChatFormatting.func_110646_a and trimming are
                // skipped; "A", "", "B:" and "C" become "A, B: C", since a line ending in a colon
                // is followed by a space instead of a comma.
                for (String line : tooltip) {
                    String cleanLine = EnumChatFormatting.func_110646_a(line).trim();
                    if (!cleanLine.isEmpty()) {
                        if (fullTooltipText.length() > 0) {
                            // Check if the last cleaned line ended with a colon.
                            if (lastCleanLine.endsWith(":")) {
                                fullTooltipText.append(" ");
                            } else {
                                fullTooltipText.append(", ");
                            }
                        }
                        fullTooltipText.append(cleanLine);
                        lastCleanLine = cleanLine; // Update the last cleaned line.
                    }
                }

                // The tab suffix applies only on creative screens, and within them only while the
                // selected tab matches the index checked next.
                if (gui instanceof GuiContainerCreative) {
                    GuiContainerCreative creativeGui = (GuiContainerCreative) gui;
                    Field tabIndexField = findField(GuiContainerCreative.class, "field_147058_w", "selectedTabIndex");
                    if (tabIndexField != null) {
                        int selectedTabIndex = tabIndexField.getInt(creativeGui);
                        if (selectedTabIndex == CreativeTabs.field_78027_g.func_78021_a()) { // Append the item's tab name only on the "Search Items" tab
                            CreativeTabs itemTab = currentStack.func_77973_b().func_77640_w();

                            // For this item, the first enchantment in the map's iteration order
                            // whose type falls in either group below picks the tab and stops the
                            // loop; types in neither group leave the item's own tab.
                            if (currentStack.func_77973_b() == Items.field_151134_bR) {
                                Map<?, ?> enchantments = EnchantmentHelper.func_82781_a(currentStack);
                                for (Object key : enchantments.keySet()) {
                                    // Keys that are not Integer are skipped, as are ids with no
                                    // entry in Enchantment.field_77331_b.
                                    if (!(key instanceof Integer)) continue;
                                    int enchantmentId = (Integer) key;
                                    Enchantment enchantment = Enchantment.field_77331_b[enchantmentId];
                                    if (enchantment != null) {
                                        if (enchantment.field_77351_y == EnumEnchantmentType.digger || 
                                            enchantment.field_77351_y == EnumEnchantmentType.fishing_rod ||
                                            enchantment.field_77351_y == EnumEnchantmentType.breakable) {
                                            itemTab = CreativeTabs.field_78040_i; // Tool enchantment
                                            break; 
                                        } else if (enchantment.field_77351_y == EnumEnchantmentType.weapon ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.armor ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.bow ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.armor_head ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.armor_torso ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.armor_legs ||
                                                   enchantment.field_77351_y == EnumEnchantmentType.armor_feet) {
                                            itemTab = CreativeTabs.field_78037_j; // Combat enchantment
                                            break;
                                        }
                                    }
                                }
                            }

                            // Append tab name after all other text
                            if (itemTab != null && itemTab.func_78024_c() != null) {
                                // The tab's func_78024_c value is translated through I18n; a null
                                // tab or null value adds nothing.
                                String tabName = I18n.func_135052_a(itemTab.func_78024_c());
                                if (fullTooltipText.length() > 0) {
                                    fullTooltipText.append(", ");
                                }
                                fullTooltipText.append(tabName);
                            }
                        }
                    }
                }
                
                // An all-empty result is not spoken and lastNarratedStack stays unset, so the same
                // checks run again on each following tick.
                if (!fullTooltipText.toString().trim().isEmpty()) {
                    AudioPlayer.speakAsync(fullTooltipText.toString().trim());
                    // Recording the stack stops this hover from being spoken again on later ticks.
                    lastNarratedStack = currentStack;
                }
            }
        } catch (Exception e) {
            // Failures are logged with the exception message and the rest of the tick is skipped;
            // any hover state set before the failure is kept.
            NarratorConfig.logError("[Narrator] Failed to get item tooltip: " + e.getMessage());
        }
    }

    /**
     * Looks only at clazz's own declared fields, trying srgName, then deobfName, and returns null
     * when neither exists; the result is made accessible so private values can be read.
     */
    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        try {
            Field field = clazz.getDeclaredField(srgName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            try {
                Field field = clazz.getDeclaredField(deobfName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ex) {
                return null;
            }
        }
    }
}
