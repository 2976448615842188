/*
 * Narrates labels and villager trade slots on the horse inventory and merchant screens once the
 * pointer has stayed still for delay milliseconds. Each post-draw event compares the pointer with
 * its last position. A move calls getHoverResult to hit-test the rectangles and restarts the timer
 * if the narration key changed. A still pointer past the delay calls getHoverResult again and
 * speaks its text. getHoverResult reads layout and screen fields by reflection through findField
 * and returns a HoverResult or null; any other screen clears the hover state.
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
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiScreenHorseInventory;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.IMerchant;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraftforge.client.event.GuiScreenEvent;

public class MobNarrator {
	/**
	 * Set back to -1 after speaking. Small moves that keep the same key leave it at -1, so each
	 * rest on an element speaks once until a different key is reached.
	 */
	private long hoverStartTime = -1;
	private Object currentHoveredElement = null;
	/**
	 * Decides whether a move has reached a new element; the element object itself is not compared.
	 */
	private String currentNarrationKey = null;
	/**
	 * Starting at -1 makes the first handled frame count as a move.
	 */
	private int lastMouseX = -1;
	private int lastMouseY = -1;
	/**
	 * Copied from NarratorConfig once, when this object is built.
	 */
	int delay = NarratorConfig.mobNarratorHoverDelay;

	@SubscribeEvent
	public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
		if (!NarratorConfig.enableMobListener || !KeybindHandler.isNarratorEnabled()) {
			return;
		}

		// The last pointer position is kept, so the first frame back on a handled screen at the
		// same position is treated as still.
		if (!(event.gui instanceof GuiScreenHorseInventory) && !(event.gui instanceof GuiMerchant)) {
			currentHoveredElement = null;
			currentNarrationKey = null;
			hoverStartTime = -1;
			return;
		}

		int mouseX = event.mouseX;
		int mouseY = event.mouseY;

		// If the mouse has moved, look up what is under it and restart the timer on a new element
		if (mouseX != lastMouseX || mouseY != lastMouseY) {
			lastMouseX = mouseX;
			lastMouseY = mouseY;

			HoverResult result = getHoverResult(event, mouseX, mouseY);

			if (result != null) {
				// Landing on the same key keeps the original start time rather than restarting it.
				if (!Objects.equals(currentNarrationKey, result.narrationKey)) {
					currentHoveredElement = result.hoveredElement;
					currentNarrationKey = result.narrationKey;
					hoverStartTime = System.currentTimeMillis();
				}
			} else {
				// Mouse is not over anything, reset state
				currentHoveredElement = null;
				currentNarrationKey = null;
				hoverStartTime = -1;
			}
		} else {
			// Mouse hasn't moved, check if delay has passed to speak
			if (currentHoveredElement != null && hoverStartTime != -1 && System.currentTimeMillis() - hoverStartTime >= delay) {
				// The lookup is repeated so the spoken text reflects the current frame. Null or
				// empty text is skipped, but the timer is cleared either way.
				HoverResult result = getHoverResult(event, mouseX, mouseY);
				if (result != null && result.narrationText != null && !result.narrationText.isEmpty()) {
					AudioPlayer.speakAsync(result.narrationText);
				}
				// Reset timer after speaking
				hoverStartTime = -1;
			}
		}
	}

	private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
		Minecraft mc = Minecraft.func_71410_x();
		GuiScreen gui = event.gui;

		try {
			Field guiLeftField = findField(GuiContainer.class, "guiLeft", "field_147003_i");
			Field guiTopField = findField(GuiContainer.class, "guiTop", "field_147009_r");
			Field ySizeField = findField(GuiContainer.class, "ySize", "field_146999_f");

			// If any of the three container fields cannot be found, nothing is narrated.
			if (guiLeftField == null || guiTopField == null || ySizeField == null) {
				return null;
			}

			int guiLeft = guiLeftField.getInt(gui);
			int guiTop = guiTopField.getInt(gui);

			if (gui instanceof GuiScreenHorseInventory) {
				GuiScreenHorseInventory horseGui = (GuiScreenHorseInventory) gui;

				Field horseInventoryField = findField(GuiScreenHorseInventory.class, "field_147029_w", "field_147029_w");
				Field playerInventoryField = findField(GuiScreenHorseInventory.class, "field_147030_v", "field_147030_v");

				if (horseInventoryField == null || playerInventoryField == null) {
					return null;
				}
				IInventory horseInventory = (IInventory) horseInventoryField.get(horseGui);
				IInventory playerInventory = (IInventory) playerInventoryField.get(horseGui);

				// Label rectangles are offsets from guiLeft/guiTop: with guiLeft=100 and guiTop=50
				// this label starts at (107,55) and the inventory label at (107,122).
				int horseLabelX = guiLeft + 7;
				int horseLabelY = guiTop + 5;
				// When func_145818_k_ is true the name is used as it stands; otherwise it is
				// passed through I18n as a key.
				String horseTypeName = horseInventory.func_145818_k_() ? horseInventory.func_145825_b() : I18n.func_135052_a(horseInventory.func_145825_b());
				int horseLabelWidth = mc.field_71466_p.func_78256_a(horseTypeName);
				// One unit shorter than field_78288_b; with the inclusive test the box still
				// covers field_78288_b rows.
				int horseLabelHeight = mc.field_71466_p.field_78288_b - 1;

				if (isMouseOver(mouseX, mouseY, horseLabelX, horseLabelY, horseLabelWidth, horseLabelHeight)) {
					// The arguments are, in order, the spoken text, the element and the narration
					// key.
					return new HoverResult(horseTypeName, "horse_type", horseTypeName);
				}

				// Player Inventory Label
				int inventoryLabelX = guiLeft + 7;
				int inventoryLabelY = guiTop + 72;
				String inventoryLabelText = playerInventory.func_145818_k_() ? playerInventory.func_145825_b() : I18n.func_135052_a(playerInventory.func_145825_b());
				int inventoryLabelWidth = mc.field_71466_p.func_78256_a(inventoryLabelText);
				int inventoryLabelHeight = mc.field_71466_p.field_78288_b - 1;

				if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, inventoryLabelWidth, inventoryLabelHeight)) {
					return new HoverResult(inventoryLabelText, "inventory_label", "container.inventory");
				}

			} else if (gui instanceof GuiMerchant) {
				GuiMerchant merchantGui = (GuiMerchant) gui;

				int villagerLabelX = guiLeft + 68;
				int villagerLabelY = guiTop + 5;
				String villagerLabelText = I18n.func_135052_a("entity.Villager.name");
				int villagerLabelWidth = mc.field_71466_p.func_78256_a(villagerLabelText);
				int villagerLabelHeight = mc.field_71466_p.field_78288_b - 1;
				if (isMouseOver(mouseX, mouseY, villagerLabelX, villagerLabelY, villagerLabelWidth, villagerLabelHeight)) {
					return new HoverResult(villagerLabelText, "villager_name", "entity.Villager.name");
				}

				// Inventory Label
				int inventoryLabelX = guiLeft + 7;
				int inventoryLabelY = guiTop + 72;
				String inventoryLabelText = I18n.func_135052_a("container.inventory");
				int inventoryLabelWidth = mc.field_71466_p.func_78256_a(inventoryLabelText);
				int inventoryLabelHeight = mc.field_71466_p.field_78288_b - 1;
				if (isMouseOver(mouseX, mouseY, inventoryLabelX, inventoryLabelY, inventoryLabelWidth, inventoryLabelHeight)) {
					return new HoverResult(inventoryLabelText, "inventory_label", "container.inventory");
				}

				// Trade Slots Logic
				Field merchantField = findField(GuiMerchant.class, "field_147037_w", "field_147037_w");
				Field selectedTradeField = findField(GuiMerchant.class, "field_147041_z", "field_147041_z");

				if (merchantField == null || selectedTradeField == null) {
					return null;
				}

				IMerchant merchant = (IMerchant) merchantField.get(merchantGui);
				// The selected index is read from the screen on every call, so it follows the
				// trade currently shown.
				int selectedTradeIndex = selectedTradeField.getInt(merchantGui);

				MerchantRecipeList recipes = merchant.func_70934_b(mc.field_71439_g);
				// No recipe list yet (the trades have not arrived) or a selected index outside it,
				// including -1, means no trade slot is narrated.
				if (recipes == null || selectedTradeIndex < 0 || selectedTradeIndex >= recipes.size()) {
					return null;
				}

				MerchantRecipe recipe = (MerchantRecipe) recipes.get(selectedTradeIndex);

				ItemStack input1 = recipe.func_77394_a();
				if (input1 != null) {
					// Slot boxes are 17 wide and inclusive: with guiLeft=100 and guiTop=50 this
					// one spans X 135-152 and Y 73-90.
					int x = guiLeft + 35;
					int y = guiTop + 23;
					if (isMouseOver(mouseX, mouseY, x, y, 17, 17)) {
						List<String> tooltip = input1.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);
						// Tooltip lines are joined with ", " before formatting codes are stripped,
						// so ["Emerald","Line2"] becomes "Emerald, Line2".
						String narrationText = String.join(", ", tooltip);
						narrationText = EnumChatFormatting.func_110646_a(narrationText);
						// The key names the slot rather than the item, so different trades shown
						// in the same slot share a key and do not restart the timer.
						return new HoverResult(narrationText, input1.func_82833_r(), "villager_trade_input1");
					}
				}

				ItemStack input2 = recipe.func_77396_b();
				if (input2 != null) {
					int x = guiLeft + 61;
					int y = guiTop + 23;
					if (isMouseOver(mouseX, mouseY, x, y, 17, 17)) {
						List<String> tooltip = input2.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);
						String narrationText = String.join(", ", tooltip);
						narrationText = EnumChatFormatting.func_110646_a(narrationText);
						return new HoverResult(narrationText, input2.func_82833_r(), "villager_trade_input2");
					}
				}

				ItemStack output = recipe.func_77397_d();
				if (output != null) {
					int x = guiLeft + 119;
					int y = guiTop + 23;
					if (isMouseOver(mouseX, mouseY, x, y, 17, 17)) {
						List<String> tooltip = output.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);
						String narrationText = String.join(", ", tooltip);
						narrationText = EnumChatFormatting.func_110646_a(narrationText);
						return new HoverResult(narrationText, output.func_82833_r(), "villager_trade_output");
					}
				}
			}
		} catch (Exception e) {
			// Errors are logged and the method falls through to null, which on a move frame clears
			// the hover state.
			NarratorConfig.logError("[Narrator] An error occurred during mob inventory narration.");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pointer coordinates come first here, unlike the rectangle-first order in the other listener;
	 * both edges are inclusive.
	 */
	private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}

	/**
	 * At each class from clazz upward, tries the first name, then the second, and makes the match
	 * accessible. It returns null if no class in the chain declares either name.
	 */
	private Field findField(Class<?> clazz, String deobfName, String srgName) {
		Class<?> c = clazz;
		while (c != null) {
			try {
				Field f = c.getDeclaredField(deobfName);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				try {
					Field f = c.getDeclaredField(srgName);
					f.setAccessible(true);
					return f;
				} catch (NoSuchFieldException ex) {
					// continue loop to superclass
				}
			}
			c = c.getSuperclass();
		}
		return null;
	}

	/**
	 * Equality and hash use narrationKey alone, matching how onPostDrawScreen decides that two
	 * hovers are the same element.
	 */
	private static class HoverResult {
		public final String narrationText;
		public final Object hoveredElement;
		public final String narrationKey;

		public HoverResult(String narrationText, Object hoveredElement, String narrationKey) {
			this.narrationText = narrationText;
			this.hoveredElement = hoveredElement;
			this.narrationKey = narrationKey;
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
