/*
 * Speaks the text of labels, input fields, beacon buttons and sign lines on a fixed set of block
 * screens once the mouse has rested over them for a configured delay. onPostDrawScreen runs after
 * each screen draw and keeps the mouse position and a hover timer in instance fields. When the
 * mouse moves, it asks getHoverResult what is under the cursor; when the mouse stays still long
 * enough, it asks again and passes the text to AudioPlayer.speakAsync. getHoverResult rebuilds
 * each element's rectangle from the screen's layout values, read through findField and reflection,
 * and hit-tests it with isMouseOver. The first match comes back as a HoverResult whose key tells
 * elements apart, so a change of key restarts the timer.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiCommandBlock;
import net.minecraft.client.gui.GuiEnchantment;
import net.minecraft.client.gui.GuiHopper;
import net.minecraft.client.gui.GuiRepair;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiBeacon;
import net.minecraft.client.gui.inventory.GuiBrewingStand;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiDispenser;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.inventory.IInventory;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntityBrewingStand;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraftforge.client.event.GuiScreenEvent;

public class BlockNarrator {

    /**
     * Time in milliseconds when hovering over the current element began; -1 means no narration is
     * pending, either because nothing is hovered or because the element was already spoken.
     */
    private long hoverStartTime = -1L;
    /**
     * Element of the last hit result; checked for non-null before the timer is tested, but not
     * used to pick the text.
     */
    private Object currentHoveredElement = null;
    /**
     * Key of the element under the cursor; only a change of this key restarts the timer, so small
     * moves inside one element do not delay narration again.
     */
    private String currentNarrationKey = null;

    /**
     * Last seen cursor position; starting at -1 means a first event at any other position is
     * treated as a move and triggers a hit-test.
     */
    private int lastMouseX = -1;
    private int lastMouseY = -1;

    /**
     * Copied from NarratorConfig when the listener is constructed; the timer comparison uses this
     * copy, not the config field.
     */
    int delay = NarratorConfig.blockNarratorHoverDelay;

    /**
     * Runs after every screen draw, so it acts as a per-frame poll: a moved cursor re-targets the
     * timer, and a still cursor checks whether the delay has elapsed.
     */
    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // Returns before touching any hover state when either switch is off, so the fields keep
        // whatever they held before.
        if (!NarratorConfig.enableBlockListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        // Any screen outside this list clears the state, so returning to a supported screen starts
        // with no pending element.
        if (!(event.gui instanceof GuiChest
            || event.gui instanceof GuiCrafting
            || event.gui instanceof GuiFurnace
            || event.gui instanceof GuiEnchantment
            || event.gui instanceof GuiRepair
            || event.gui instanceof GuiDispenser
            || event.gui instanceof GuiHopper
            || event.gui instanceof GuiBrewingStand
            || event.gui instanceof GuiBeacon
            || event.gui instanceof GuiCommandBlock
			|| event.gui instanceof GuiEditSign)) {

            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1L;
            return;
        }

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        // A still cursor can only finish a pending narration; it never starts a new one, because
        // targeting happens in the move branch below.
        if (mouseX == lastMouseX && mouseY == lastMouseY) {

            if (currentHoveredElement != null && hoverStartTime != -1L) {

                // Example: with delay 500 and hoverStartTime 1000, a frame at 1499 gives 499 and
                // keeps waiting, while a frame at 1500 gives 500 and narrates.
                if (System.currentTimeMillis() - hoverStartTime >= delay) {

                    // The hit-test is run again at the same position so the spoken text is the
                    // element's current text, such as an edited name field, rather than text
                    // stored when the hover began.
                    HoverResult result = getHoverResult(event, mouseX, mouseY);

                    // Null or empty text is skipped silently, but the timer is still cleared
                    // below, so the element is not retried until the key changes.
                    if (result != null && result.narrationText != null && !result.narrationText.isEmpty()) {

                        AudioPlayer.speakAsync(result.narrationText);
                    }

                    // Clearing the timer makes each hover speak once; because the key is left as
                    // it is, moving within the same element does not re-arm it, while leaving for
                    // nothing or another element does.
                    hoverStartTime = -1L;
                }
            }
            return;
        }

        // The position is stored before the hit-test, so the next frame at the same spot takes the
        // still-cursor branch.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        HoverResult result = getHoverResult(event, mouseX, mouseY);

        if (result != null) {

            // Comparing keys rather than results lets the same label keep its start time across
            // frames; a different key, even for the same kind of label, restarts the wait.
            if (!Objects.equals(currentNarrationKey, result.narrationKey)) {

                currentHoveredElement = result.hoveredElement;
                currentNarrationKey = result.narrationKey;
                hoverStartTime = System.currentTimeMillis();
            }
        }
        else {

            // No element under the cursor clears all three fields, so re-entering an element later
            // starts a fresh wait.
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1L;
        }
    }

    /**
     * Checks the elements of one screen type in a fixed order and returns the first whose
     * rectangle contains the cursor; several paths return null early and skip the checks after
     * them, and a failure anywhere is logged and also yields null.
     */
    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {

        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen gui = event.gui;

        // Reflection reads, casts and lookups on the screen's fields can throw; the catch at the
        // end turns any of them into a logged error and a null result.
        try {
            // Универсальный блок для стандартных GuiContainer с общими полями
            if (gui instanceof GuiContainer) {

                // Пытаемся найти общие поля для всех GuiContainer
                Field guiLeftField = findField(GuiContainer.class, "guiLeft", "field_147003_i");
                // Each layout value is looked up by two names through findField; if any of the
                // four lookups fails, every container branch is skipped and the method ends with
                // null.
                Field guiTopField = findField(GuiContainer.class, "guiTop", "field_147009_r");
                Field xSizeField = findField(GuiContainer.class, "xSize", "field_146999_f");
                Field ySizeField = findField(GuiContainer.class, "ySize", "field_147000_g");

                if (guiLeftField != null && guiTopField != null && xSizeField != null && ySizeField != null) {

                    // guiLeft and guiTop are the screen position of the container's top-left
                    // corner; every container rectangle below is an offset from them.
                    int guiLeft = guiLeftField.getInt(gui);
                    int guiTop = guiTopField.getInt(gui);
                    int xSize = xSizeField.getInt(gui);
                    int ySize = ySizeField.getInt(gui);

                    if (gui instanceof GuiChest) {

                        GuiChest chestGui = (GuiChest) gui;

                        // GuiChest (Сундуки, Эндер-сундуки)
                        // Присоединим поля сундука, конкретные для этого GUI
                        Field lowerChestInventoryField = findField(GuiChest.class, "lowerChestInventory", "field_147015_w");

                        // Without the inventory field the chest name cannot be read, so the search
                        // stops with no result.
                        if (lowerChestInventoryField == null) {
                            return null; // Выходим, если не смогли получить необходимые поля
                        }

                        IInventory inventory = (IInventory) lowerChestInventoryField.get(chestGui);
                        
                        // Логика для GuiChest
                        int labelX = guiLeft + 7;
                        int labelY = guiTop + 5;
                        // If the inventory's func_145818_k_ is true, the name key is spoken as it
                        // is; otherwise it is passed through I18n for a translated string.
                        String invNameKey = inventory.func_145825_b();
                        String narrationText = inventory.func_145818_k_() ? invNameKey : I18n.func_135052_a(invNameKey);

                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        // One is subtracted from the font's height value because isMouseOver
                        // includes both edges, so the box covers exactly that many pixel rows.
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "chest_label", invNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        int inventoryLabelX = guiLeft + 7;
                        // The second label moves down with the inventory's size; integer division
                        // gives, for 27 slots, 27 / 9 = 3, 3 * 18 = 54, plus 20, so guiTop + 74,
                        // and for 54 slots 6 * 18 + 20 = 128.
                        int inventoryLabelY = guiTop + (inventory.func_70302_i_() / 9) * 18 + 20;
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    } else if (gui instanceof GuiCrafting) {

                        // GuiCrafting (Верстаки)
                        int labelX = guiLeft + 27;
                        // The crafting label starts further right than the other container titles,
                        // at guiLeft + 27, and uses a fixed key rather than an inventory name.
                        int labelY = guiTop + 5;
                        String invNameKey = "container.crafting";
                        String narrationText = I18n.func_135052_a(invNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "crafting_label", invNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        int inventoryLabelX = guiLeft + 7;
                        // The lower label is placed from the bottom of the container: if ySize
                        // were 166, it would sit at guiTop + 72.
                        int inventoryLabelY = guiTop + ySize - 94;
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    } else if (gui instanceof GuiFurnace) {

                        GuiFurnace furnaceGui = (GuiFurnace) gui;

                        // GuiFurnace (Печи)
                        // Присоединим поля печи, конкретные для этого GUI
                        Field tileFurnaceField = findField(GuiFurnace.class, "tileFurnace", "field_147086_v");

                        // Without the furnace field the name cannot be read, so the search stops
                        // with no result.
                        if (tileFurnaceField == null) {
                            return null; // Выходим, если не смогли получить необходимые поля
                        }

                        TileEntityFurnace furnace = (TileEntityFurnace) tileFurnaceField.get(furnaceGui);
                        
                        // Логика для GuiFurnace
                        String invNameKey = furnace.func_145825_b();
                        String narrationText = furnace.func_145818_k_() ? invNameKey : I18n.func_135052_a(invNameKey);

                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        // Centres the label in the container; with xSize 176 and textWidth 40, 88
                        // - 20 - 1 gives guiLeft + 67, and integer division drops any half pixel.
                        int labelX = guiLeft + (xSize / 2 - (textWidth / 2)) - 1;
                        int labelY = guiTop + 5;
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "furnace_label", invNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);

                        textWidth = mc.field_71466_p.func_78256_a(narrationText);

                        int inventoryLabelX = guiLeft + 7;
                        int inventoryLabelY = guiTop + ySize - 94;
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    }
                    else if (gui instanceof GuiEnchantment) {

                        // GuiEnchantment (Зачаровывание)
                        // Метка "Зачаровывание"
                        int enchantmentLabelX = guiLeft + 11;
                        // Both enchanting labels use fixed keys, so no reflection is needed beyond
                        // the shared layout values.
                        int enchantmentLabelY = guiTop + 4;
                        String enchantmentNameKey = "container.enchant";
                        String narrationText = I18n.func_135052_a(enchantmentNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, enchantmentLabelX, enchantmentLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "enchantment_label", enchantmentNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        int inventoryLabelX = guiLeft + 7;
                        int inventoryLabelY = guiTop + ySize - 94;
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    }
                    else if (gui instanceof GuiRepair) {

                        GuiRepair repairGui = (GuiRepair) gui;

                        // GuiRepair (Наковальни)
                        // Присоединим поля наковальни, конкретные для этого GUI
                        Field containerField = findField(GuiRepair.class, "anvil", "field_147092_v");
                        // The container gives the slot states and repair cost, and the text field
                        // gives the typed name and its box; both are needed, so either missing
                        // lookup ends the search.
                        Field nameFieldField = findField(GuiRepair.class, "nameField", "field_147091_w");

                        if (containerField == null || nameFieldField == null) {
                            return null; // Выходим, если не смогли получить необходимые поля
                        }

                        ContainerRepair anvilContainer = (ContainerRepair) containerField.get(repairGui);
                        GuiTextField nameField = (GuiTextField) nameFieldField.get(repairGui);
                        
                        // Логика для GuiRepair
                        // Метка "Ремонт"
                        int repairLabelX = guiLeft + 59;
                        int repairLabelY = guiTop + 5;
                        String repairNameKey = "container.repair";
                        String narrationText = I18n.func_135052_a(repairNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, repairLabelX, repairLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "repair_label", repairNameKey);
                        }

                        // Текст в поле ввода названия предмета
                        int nameFieldX = nameField.field_146209_f - 1;
                        // The hit box is widened around the field's own position and size: one
                        // pixel left, two up, two wider and one shorter.
                        int nameFieldY = nameField.field_146210_g - 2;
                        int nameFieldTextWidth = nameField.field_146218_h + 2;
                        int nameFieldTextHeight = nameField.field_146219_i - 1;

                        String nameFieldText = nameField.func_146179_b();

                        // A blank name field returns null here, before its box or the cost label
                        // is tested, so the cost label is only checked while the field holds text.
                        if (nameFieldText == null || nameFieldText.trim().isEmpty()) {

                            return null;
                        }

                        if (isMouseOver(mouseX, mouseY, nameFieldX, nameFieldY, nameFieldTextWidth, nameFieldTextHeight)) {

                            // The typed text is spoken as it is, and the fixed key means editing
                            // the text while hovering does not restart the timer.
                            return new HoverResult(nameFieldText, "name_field", "name_field");
                        }

                        // Метка "Cтоимость ремонта"
                        int anvilMaximumCost = 40;
                        // The cost text is right-aligned to guiLeft + 167, so its left edge is
                        // that anchor minus the measured width.
                        int anvilCostLabelX = guiLeft + 167;
                        int anvilCostLabelY = guiTop + 67;
                        int anvilCostLabelHeight = mc.field_71466_p.field_78288_b - 1;

                        boolean isCreativeMode = mc.field_71439_g.field_71075_bZ.field_75098_d;

                        // The three slot states, read with func_75139_a and func_75216_d, are
                        // combined into the two layouts that decide whether the cost label is
                        // considered.
                        boolean isOnlyFirstSlotIsOccupied = anvilContainer.func_75139_a(0).func_75216_d() && !anvilContainer.func_75139_a(1).func_75216_d() && !anvilContainer.func_75139_a(2).func_75216_d();
                        boolean isFirstAndSecondSlotsIsOccupiedResultSlotIsEmpty = anvilContainer.func_75139_a(0).func_75216_d() && anvilContainer.func_75139_a(1).func_75216_d() && !anvilContainer.func_75139_a(2).func_75216_d();

                        // Three cases hide the cost: creative mode with only the first slot
                        // filled; survival with only the first slot filled and a cost below 40;
                        // survival with the first two slots filled and an empty result; for
                        // example, survival with all three slots filled and cost 12 is not
                        // suppressed.
                        boolean shouldSuppressAnvilCostNarration = (isCreativeMode && isOnlyFirstSlotIsOccupied) ||
                            (!isCreativeMode && isOnlyFirstSlotIsOccupied && anvilContainer.field_82854_e < anvilMaximumCost) ||
                            (!isCreativeMode && isFirstAndSecondSlotsIsOccupiedResultSlotIsEmpty);

                        if (!shouldSuppressAnvilCostNarration) {

                            // Creative mode, or a cost below 40, takes the numeric path; survival
                            // with a cost of 40 or more takes the expensive-label path.
                            if (isCreativeMode || anvilContainer.field_82854_e < anvilMaximumCost) {

                                // A cost of zero or below builds no label and falls through to the
                                // final null.
                                if (anvilContainer.field_82854_e > 0) {

                                    String anvilCostKey = "container.repair.cost";
                                    String costText = I18n.func_135052_a(anvilCostKey, anvilContainer.field_82854_e);
                                    int costTextWidth = mc.field_71466_p.func_78256_a(costText);
                                    int anvilCostTextX = anvilCostLabelX - costTextWidth;

                                    // Проверяем попадание на весь текст
                                    if (isMouseOver(mouseX, mouseY, anvilCostTextX, anvilCostLabelY, costTextWidth, anvilCostLabelHeight)) {

                                        // The cost is part of the key: cost 5 gives
                                        // "container.repair.cost5", so a cost change while
                                        // hovering counts as a new element and restarts the timer.
                                        return new HoverResult(costText, "cost_label", anvilCostKey + anvilContainer.field_82854_e);
                                    }

                                    // When the cost label is active but not hovered, the search
                                    // ends with null.
                                    return null; // Если не навелись на метку стоимости ремонта, выходим
                                }
                            }
                            else {

                                // Если стоимость ремонта больше или равна 40 и пользователь не в креативе, то проговорим фразу: "Очень дорого"
                                String anvilExpensiveKey = "container.repair.expensive";
                                // Measured like the numeric cost and right-aligned to the same
                                // anchor, so a longer translated string extends further left.
                                String costText = I18n.func_135052_a(anvilExpensiveKey);
                                int costTextWidth = mc.field_71466_p.func_78256_a(costText);
                                int anvilCostTextX = anvilCostLabelX - costTextWidth;

                                // Проверяем попадание на весь текст
                                if (isMouseOver(mouseX, mouseY, anvilCostTextX, anvilCostLabelY, costTextWidth, anvilCostLabelHeight)) {

                                    return new HoverResult(costText, "too_expensive", anvilExpensiveKey);
                                }

                                return null; // Если не навелись на метку "очень дорого", выходим
                            }
                        }
                    }
                    else if (gui instanceof GuiDispenser) {

                        GuiDispenser dispenserGui = (GuiDispenser) gui;

                        // GuiDispenser (Раздатчики)
                        // Присоединим поле раздатчика, конкретное для этого GUI
                        Field tileDispenserField = findField(GuiDispenser.class, "tileDispenser", "field_147089_u");

                        // Without the dispenser field the name cannot be read, so the search stops
                        // with no result.
                        if (tileDispenserField == null) {
                            return null; // Выходим, если не смогли получить необходимые поля
                        }

                        TileEntityDispenser dispenser = (TileEntityDispenser) tileDispenserField.get(dispenserGui);
                        
                        // Логика для GuiDispenser
                        // Метка названия контейнера
                        String invNameKey = dispenser.func_145825_b();
                        String narrationText = dispenser.func_145818_k_() ? invNameKey : I18n.func_135052_a(invNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int labelX = guiLeft + (xSize / 2 - (textWidth / 2)) - 1;
                        int labelY = guiTop + 5;
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "gui_label", invNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        int inventoryLabelX = guiLeft + 7;
                        int inventoryLabelY = guiTop + ySize - 94;
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    } else if (gui instanceof GuiHopper) {

                        // GuiHopper (Воронки)
                        GuiHopper hopperGui = (GuiHopper) gui;
                        // Both hopper fields are looked up under the same name for both arguments,
                        // so findField tries that single name at each class level.
                        Field hopperInventoryField = findField(GuiHopper.class, "field_147083_w", "field_147083_w");
                        Field playerInventoryField = findField(GuiHopper.class, "field_147084_v", "field_147084_v");

                        if (hopperInventoryField == null || playerInventoryField == null) {
                            return null; // Не удалось найти поля
                        }

                        IInventory hopperInventory = (IInventory) hopperInventoryField.get(hopperGui);
                        IInventory playerInventory = (IInventory) playerInventoryField.get(hopperGui);

                        // Метка "Воронка"
                        int labelX = guiLeft + 7;
                        int labelY = guiTop + 5;
                        String hopperNameKey = hopperInventory.func_145825_b();
                        String narrationText = hopperInventory.func_145818_k_() ? hopperNameKey : I18n.func_135052_a(hopperNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "hopper_label", hopperNameKey);
                        }

                        // Метка "Инвентарь игрока"
                        int inventoryLabelX = guiLeft + 7;
                        int inventoryLabelY = guiTop + ySize - 94;
                        // The lower label is taken from the second inventory's own name, with the
                        // same func_145818_k_ test, rather than the fixed "container.inventory"
                        // key used elsewhere.
                        String playerInventoryKey = playerInventory.func_145825_b();
                        narrationText = playerInventory.func_145818_k_() ? playerInventoryKey : I18n.func_135052_a(playerInventoryKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", playerInventoryKey);
                        }
                    } else if (gui instanceof GuiBrewingStand) {

                        GuiBrewingStand brewingGui = (GuiBrewingStand) gui;

                        // GuiBrewingStand (Варочные стойки)
                        // Присоединим поле варочной стойки, конкретное для этого GUI
                        Field tileBrewingStandField = findField(GuiBrewingStand.class, "tileBrewingStand", "field_147013_v");

                        // Without the brewing stand field the name cannot be read, so the search
                        // stops with no result.
                        if (tileBrewingStandField == null) {
                            return null; // Выходим, если не смогли получить необходимые поля
                        }

                        TileEntityBrewingStand brewingStand = (TileEntityBrewingStand) tileBrewingStandField.get(brewingGui);
                        
                        // Логика для GuiBrewingStand
                        // Метка названия контейнера
                        String invNameKey = brewingStand.func_145825_b();
                        String narrationText = brewingStand.func_145818_k_() ? invNameKey : I18n.func_135052_a(invNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int labelX = guiLeft + (xSize / 2 - (textWidth / 2)) - 1;
                        int labelY = guiTop + 5;
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "brewing_label", invNameKey);
                        }

                        // Зона для метки "Инвентарь"
                        int inventoryLabelX = guiLeft + 7;
                        int inventoryLabelY = guiTop + ySize - 94;
                        String inventoryNameKey = "container.inventory";
                        narrationText = I18n.func_135052_a(inventoryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "inventory_label", inventoryNameKey);
                        }
                    } else if (gui instanceof GuiBeacon) {

                        // GuiBeacon (Маяки)
                        // Зона для метки "Основной эффект"
                        int primaryLabelX = guiLeft + 25;
                        // Both effect headings use fixed offsets and fixed keys, checked before
                        // any button.
                        int primaryLabelY = guiTop + 9;
                        String primaryNameKey = "tile.beacon.primary";
                        String narrationText = I18n.func_135052_a(primaryNameKey);
                        int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        int textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, primaryLabelX, primaryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "primary_label", primaryNameKey);
                        }

                        // Зона для метки "Дополнительный эффект"
                        int secondaryLabelX = guiLeft + 124;
                        int secondaryLabelY = guiTop + 9;
                        String secondaryNameKey = "tile.beacon.secondary";
                        narrationText = I18n.func_135052_a(secondaryNameKey);
                        textWidth = mc.field_71466_p.func_78256_a(narrationText);
                        textHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, secondaryLabelX, secondaryLabelY, textWidth, textHeight)) {

                            return new HoverResult(narrationText, "secondary_label", secondaryNameKey);
                        }

                        // Проверка кнопок
                        Field buttonListField = findField(GuiScreen.class, "buttonList", "field_146292_n");

                        // buttonList is declared on GuiScreen, and findField starts there; if it
                        // is missing, only the two headings are ever matched on this screen.
                        if (buttonListField != null) {

                            List<?> buttonList = (List<?>) buttonListField.get(gui);

                            for (Object buttonObj : buttonList) {

                                if (buttonObj instanceof GuiButton) {

                                    GuiButton button = (GuiButton) buttonObj;
                                    // Width and height are reduced by one because isMouseOver
                                    // includes both edges; a button at x 10 with width 20 matches
                                    // x 10 through 29.
                                    if (isMouseOver(mouseX, mouseY, button.field_146128_h, button.field_146129_i, button.field_146120_f - 1, button.field_146121_g - 1)) {
                                        // Кнопка "Готово"
                                        if (button.field_146127_k == -1) {

                                            // The button object becomes the hovered element, and
                                            // button ids -1 and -2 map to fixed keys, so these
                                            // buttons get fixed texts.
                                            return new HoverResult(I18n.func_135052_a("gui.done"), button,"button_done");
                                        }
                                        // Кнопка "Отмена"
                                        if (button.field_146127_k == -2) {

                                            return new HoverResult(I18n.func_135052_a("gui.cancel"), button, "button_cancel");
                                        }

                                        // Кнопка эффекта
                                        try {
                                            // The nested class is loaded by name for each hovered
                                            // button that is not one of the two ids above; if it
                                            // cannot be found the error is logged and the loop
                                            // moves to the next button.
                                            Class<?> powerButtonClass = Class.forName("net.minecraft.client.gui.inventory.GuiBeacon$PowerButton");
                                            if (powerButtonClass.isInstance(buttonObj)) {

                                                Field effectIdField = findField(powerButtonClass, "field_146149_p", "field_146149_p");
                                                Field effectTierField = findField(powerButtonClass, "field_146148_q", "field_146148_q");

                                                if (effectIdField != null && effectTierField != null) {

                                                    int effectId = effectIdField.getInt(buttonObj);
                                                    int effectTier = effectTierField.getInt(buttonObj);

                                                    // The id is range-checked against
                                                    // Potion.field_76425_a and its slot must be filled
                                                    // before it is used as an index.
                                                    if (effectId >= 0 && effectId < Potion.field_76425_a.length && Potion.field_76425_a[effectId] != null) {

                                                        Potion effect = Potion.field_76425_a[effectId];
                                                        String effectName = I18n.func_135052_a(effect.func_76393_a());

                                                        // " II" is added when the tier is 3 or more, except
                                                        // for the effect whose id equals
                                                        // Potion.field_76428_l.field_76415_H; for example,
                                                        // tier 3 with any other id speaks the name followed
                                                        // by " II".
                                                        if (effectTier >= 3 && effectId != Potion.field_76428_l.field_76415_H) {

                                                            effectName += " II";
                                                        }

                                                        // The key includes the effect id, so moving between
                                                        // two effect buttons restarts the timer even though
                                                        // both are the same class.
                                                        return new HoverResult(effectName, buttonObj, "effect_button_" + effectId);
                                                    }
                                                }
                                            }
                                        }
                                        catch (ClassNotFoundException e) {

                                            // Only the missing-class case is caught here; other
                                            // reflection errors reach the outer catch and end the
                                            // whole search.
                                            NarratorConfig.logError("[Narrator] GuiBeacon$PowerButton class not found. This might be an issue with the environment.");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Если это не GuiContainer, проверяем другие типы GUI
            else if (gui instanceof GuiCommandBlock) {

            	// This screen has no container layout, so its positions are taken from the screen
            	// itself: x from half of gui.field_146294_l and y as fixed values from the top.
            	GuiCommandBlock commandBlockGui = (GuiCommandBlock) gui;
            	
            	// Логика для GuiCommandBlock (Командные блоки)
            	// Метка "Назначить команду"
                String setCommandTitleKey = "advMode.setCommand";
                String narrationText = I18n.func_135052_a(setCommandTitleKey);
            	int textWidth = mc.field_71466_p.func_78256_a(narrationText);
                // Centres the title; with field_146294_l 400 and textWidth 60, 200 - 30 - 1 gives
                // 169.
                int labelX = gui.field_146294_l / 2 - (textWidth / 2) - 1;
                int labelY = 19;
                // This height is computed once and reused for every later label on this screen.
                int textHeight = mc.field_71466_p.field_78288_b - 1;

            	if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, setCommandTitleKey, setCommandTitleKey);
                }

            	// Метка "Команда"
            	String commandTitleKey = "advMode.command";
            	narrationText = I18n.func_135052_a(commandTitleKey);
            	// The later labels share a left edge 151 pixels left of the centre value and
            	// differ only in their fixed y.
            	labelX = gui.field_146294_l / 2 - 151;
            	labelY = 36;
            	textWidth = mc.field_71466_p.func_78256_a(narrationText);

                if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, commandTitleKey, commandTitleKey);
                }

            	// If the command field is missing, its box is not checked and the search continues
            	// with the remaining labels.
            	Field commandTextFieldField = findField(GuiCommandBlock.class, "commandTextField", "field_146485_f");

            	if (commandTextFieldField != null) {

            		GuiTextField commandTextField = (GuiTextField) commandTextFieldField.get(commandBlockGui);

            		// Зона поля для ввода команды
            		int textFieldX = commandTextField.field_146209_f;
            		// The field's box is shrunk by one pixel at the top and right and by two in
            		// height before testing.
            		int textFieldY = commandTextField.field_146210_g + 1;
            		int textFieldWidth = commandTextField.field_146218_h - 1;
            		int textFieldHeight = commandTextField.field_146219_i - 2;

                    narrationText = commandTextField.func_146179_b();

            		// Over the field with blank text, null is returned at once, so the labels
            		// checked after this point cannot match at that position.
            		if (isMouseOver(mouseX, mouseY, textFieldX, textFieldY, textFieldWidth, textFieldHeight)) {
            			
            			if (narrationText != null && !narrationText.trim().isEmpty()) {
            				
                            return new HoverResult(narrationText, "command_field", "command_field");
            			}

                        return null;
            		}
            	}

            	// Метка "Предыдущий результат"
            	String previousOutputTitleKey = "advMode.previousOutput";
            	narrationText = I18n.func_135052_a(previousOutputTitleKey);
            	labelX = gui.field_146294_l / 2 - 151;
            	labelY = 121;
            	textWidth = mc.field_71466_p.func_78256_a(narrationText);

                if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, previousOutputTitleKey, previousOutputTitleKey);
                }

            	// The output field is looked up under one name for both arguments.
            	Field previousOutputTextFieldField = findField(GuiCommandBlock.class, "field_146486_g", "field_146486_g");

            	if (previousOutputTextFieldField != null) {

            		GuiTextField previousOutputTextField = (GuiTextField) previousOutputTextFieldField.get(commandBlockGui);

            		// Зона поля для показа предыдущего результата
            		int textFieldX = previousOutputTextField.field_146209_f;
            		int textFieldY = previousOutputTextField.field_146210_g + 1;
            		int textFieldWidth = previousOutputTextField.field_146218_h - 1;
            		int textFieldHeight = previousOutputTextField.field_146219_i - 2;

                    narrationText = previousOutputTextField.func_146179_b();

                    // Same blank-text rule as the command field: hovering an empty output field
                    // stops the search with null.
                    if (isMouseOver(mouseX, mouseY, textFieldX, textFieldY, textFieldWidth, textFieldHeight)) {

                        if (narrationText != null && !narrationText.trim().isEmpty()) {

                            return new HoverResult(narrationText, "previous_output_field", "previous_output_field");
                        }

                        return null;
                    }
            	}

            	// Метка "Ближайший игрок"
            	String nearestPlayerTitleKey = "advMode.nearestPlayer";
            	// The three player labels are stacked at y 75, 84 and 93 and are checked after
            	// both fields.
            	narrationText = I18n.func_135052_a(nearestPlayerTitleKey);
            	labelX = gui.field_146294_l / 2 - 151;
            	labelY = 75;
            	textWidth = mc.field_71466_p.func_78256_a(narrationText);

                if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, nearestPlayerTitleKey, nearestPlayerTitleKey);
                }

            	// Метка "Случайный игрок"
            	String randomPlayerTitleKey = "advMode.randomPlayer";
            	narrationText = I18n.func_135052_a(randomPlayerTitleKey);
            	labelX = gui.field_146294_l / 2 - 151;
            	labelY = 84;
            	textWidth = mc.field_71466_p.func_78256_a(narrationText);

                if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, randomPlayerTitleKey, randomPlayerTitleKey);
                }

            	// Метка "Все игроки"
            	String allPlayerTitleKey = "advMode.allPlayers";
            	narrationText = I18n.func_135052_a(allPlayerTitleKey);
            	labelX = gui.field_146294_l / 2 - 151;
            	labelY = 93;
            	textWidth = mc.field_71466_p.func_78256_a(narrationText);

                if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

                    return new HoverResult(narrationText, allPlayerTitleKey, allPlayerTitleKey);
                }
            }
			else if (gui instanceof GuiEditSign) {

				GuiEditSign signGui = (GuiEditSign) gui;

				// Присоединим поле таблички, конкретное для этого GUI
				Field tileSignField = findField(GuiEditSign.class, "tileSign", "field_146848_f");

				// Without the sign field its lines cannot be read, so the search stops with no
				// result.
				if (tileSignField == null) {
					return null; // Выходим, если не смогли получить необходимые поля
				}

				TileEntitySign sign = (TileEntitySign) tileSignField.get(signGui);

				String signTitleKey = "sign.edit";
				String narrationText = I18n.func_135052_a(signTitleKey);
				int textWidth = mc.field_71466_p.func_78256_a(narrationText);
				int labelX = gui.field_146294_l / 2 - (textWidth / 2) - 1;
				// The title sits at fixed y 39, centred like the command block title.
				int labelY = 39;
				int textHeight = mc.field_71466_p.field_78288_b - 1;

				if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

					return new HoverResult(narrationText, signTitleKey, signTitleKey);
				}

				// Each line of the sign is tested in order, and the first one hit is returned.
				String[] signLines = sign.field_145915_a;

				for (int i = 0; i < signLines.length; i++) {

					String signLine = signLines[i];

					// Blank or null lines have no box, so the cursor over an empty line matches
					// nothing.
					if (signLine == null || signLine.trim().isEmpty()) {

						continue;
					}

					labelY = 70 + (11 * i);
					textWidth = mc.field_71466_p.func_78256_a(signLine);
					labelX = gui.field_146294_l / 2 - (textWidth / 2) - 1;
					// A fixed height of 8 is used here instead of the font value used for the
					// other labels.
					textHeight = 8;

					if (isMouseOver(mouseX, mouseY, labelX, labelY, textWidth, textHeight)) {

						return new HoverResult(signLine, "sign_line", "sign_line");
					}
				}
			}

        } catch (Exception e) {

            // Any exception from the branches above, such as a failed cast or reflective read, is
            // logged with its stack trace, and the method returns no result.
            NarratorConfig.logError("[Narrator] An error occurred during block inventory narration.");
            e.printStackTrace();
            return null;
        }
        // Reached when the screen type has no branch or the cursor is inside none of the tested
        // rectangles.
        return null; // Если контейнер не обработан или курсор не над целевой областью
    }

    /**
     * Both edges are inclusive, so an area at x 10 with width 5 matches x 10 through 15, which is
     * six pixels; callers subtract one where they want an exact size.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int areaX, int areaY, int areaWidth, int areaHeight) {

        return mouseX >= areaX && mouseX <= areaX + areaWidth &&
               mouseY >= areaY && mouseY <= areaY + areaHeight;
    }

    /**
     * Walks from the given class up through its superclasses, trying the first name and then the
     * second at each level, and returns the first match made accessible; returns null when no
     * class in the chain declares either name.
     */
    private Field findField(Class<?> clazz, String deobfuscatedName, String obfuscatedName) {

        Class<?> currentClass = clazz;

        while (currentClass != null) {

            try {

                // getDeclaredField only sees fields declared on this exact class, which is why
                // inherited fields need the superclass walk.
                Field field = currentClass.getDeclaredField(deobfuscatedName);
                // Made accessible so the private layout fields of screen classes can be read with
                // get and getInt.
                field.setAccessible(true);
                return field;

            } catch (NoSuchFieldException e) {

                try {

                    Field field = currentClass.getDeclaredField(obfuscatedName);
                    field.setAccessible(true);
                    return field;
                }
                catch (NoSuchFieldException ex) {

                    // Moving up only after both names fail means a match on a subclass hides a
                    // field of the same name further up.
                    currentClass = currentClass.getSuperclass();
                }
            }
        }

        // Reached after Object's superclass, which is null, so callers must check for null before
        // use.
        return null;
    }

    /**
     * Immutable result of one hit-test, carrying the text to speak, the element it came from, and
     * the key used to detect a change of element.
     */
    private static class HoverResult {

        public final String narrationText;
        /**
         * Either a string tag or, for beacon buttons, the button object itself.
         */
        public final Object hoveredElement;
        /**
         * Identifies the element across frames; it includes the cost for the repair cost and the
         * effect id for beacon effects, so those values changing counts as a new element.
         */
        public final String narrationKey;

        public HoverResult(String text, Object element, String key) {

            this.narrationText = text;
            this.hoveredElement = element;
            this.narrationKey = key;
        }

        /**
         * Two results are equal when their keys are equal, whatever their text or element, so the
         * same label with updated text still compares equal.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) {

                return true;
            }
            if (o == null || getClass() != o.getClass()) {

                return false;
            }
            HoverResult that = (HoverResult) o;
            return Objects.equals(narrationKey, that.narrationKey);
        }

        @Override
        public int hashCode() {

            // Hashes only the key, matching equals, so equal results always share a hash code.
            return Objects.hash(narrationKey);
        }
    }
}
