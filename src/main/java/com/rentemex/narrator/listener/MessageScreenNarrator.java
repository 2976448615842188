/*
 * Narrates text on three message screens (the out-of-memory screen, the disconnect screen and the
 * open-link confirmation) when the pointer rests over it. On each post-draw event the code finds
 * the text under the pointer by hit-testing rectangles. Those rectangles are rebuilt from the
 * screen's layout or from values read by reflection. A hover timer then runs: reaching a new
 * element restarts it, and holding the same element for delay milliseconds sends the
 * formatting-stripped text to AudioPlayer.speakAsync. The fields lastGui, currentHoveredElement,
 * hoverStartTime and lastNarratedText carry this state between frames and are cleared when the
 * screen changes, the pointer leaves all text, or anything throws.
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
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiMemoryErrorScreen;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.StringUtils;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

public class MessageScreenNarrator {
	private final Minecraft mc = Minecraft.func_71410_x();
	/**
	 * Text last handed to the speaker. Matching it suppresses a repeat while the pointer stays on
	 * the same text, and it returns to null once the pointer leaves all text.
	 */
	private String lastNarratedText = null;
	/**
	 * -1 means no timer is running; otherwise it is the millisecond clock value when the pointer
	 * first landed on currentHoveredElement.
	 */
	private long hoverStartTime = -1;
	/**
	 * Compared with Objects.equals, so a different String with the same characters counts as the
	 * same element.
	 */
	private Object currentHoveredElement = null;
	/**
	 * Copied from NarratorConfig once, when this object is built.
	 */
	int delay = NarratorConfig.messageScreenNarratorHoverDelay;
	/**
	 * The screen from the previous frame, compared by reference to detect a screen change.
	 */
	private GuiScreen lastGui = null;

	private static final String[] OOM_TEXT_LINES = {
			"Out of memory!",
			"Minecraft has run out of memory.",
			"This could be caused by a bug in the game or by the",
			"Java Virtual Machine not being allocated enough",
			"memory.",
			"To prevent level corruption, the current game has quit.",
			"We've tried to free up enough memory to let you go back to",
			"the main menu and back to playing, but this may not have worked.",
			"Please restart the game if you see this message again."
	};

	private static final String OOM_NARRATION_BLOCK_1 = OOM_TEXT_LINES[2] + " " + OOM_TEXT_LINES[3] + " " + OOM_TEXT_LINES[4];
	private static final String OOM_NARRATION_BLOCK_2 = OOM_TEXT_LINES[5] + " " + OOM_TEXT_LINES[6] + " " + OOM_TEXT_LINES[7] + " " + OOM_TEXT_LINES[8];

	/**
	 * Null passes straight through, so callers can hand its result to Objects.equals. The returned
	 * text is what gets spoken and stored in lastNarratedText.
	 */
	private static String cleanFormatting(String text) {
		if (text == null) return null;
		return StringUtils.func_76338_a(text);
	}

	@SubscribeEvent
	public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
		// While either switch is off the method returns before touching any state, so hover state
		// is kept as it was.
		if (!NarratorConfig.enableMessageScreenListener || !KeybindHandler.isNarratorEnabled()) {
			return;
		}

		GuiScreen currentGui = event.gui;
		// Resetting lastNarratedText here lets a new screen speak text identical to what the
		// previous screen last spoke.
		if (currentGui != lastGui) {
			currentHoveredElement = null;
			hoverStartTime = -1;
			lastNarratedText = null;
			lastGui = currentGui;
		}

		// Every element stored by this class is a String, so anything else is dropped together
		// with its timer.
		if (currentHoveredElement != null && !(currentHoveredElement instanceof String)) {
			currentHoveredElement = null;
			hoverStartTime = -1;
		}

		// Any Throwable, including reflection or rendering errors, resets all state and lastGui,
		// so the next frame starts as if on a new screen.
		try {
			if (currentGui instanceof GuiMemoryErrorScreen) {
				// Converts LWJGL's bottom-left window pixels to the screen's coordinates,
				// multiplying before dividing to keep integer precision. Example:
				// Mouse.getX()=400, field_146294_l=427, field_71443_c=854 gives 200. With
				// field_146295_m=240, field_71440_d=480 and Mouse.getY()=100, the Y value is
				// 240-50-1=189.
				int mouseX = Mouse.getX() * currentGui.field_146294_l / mc.field_71443_c;
				int mouseY = currentGui.field_146295_m - Mouse.getY() * currentGui.field_146295_m / mc.field_71440_d - 1;
				String narrationText = null;
				Object hoveredElement = null;

				// Vertical positions of each line as laid out on the out-of-memory screen
				int[] textY = new int[OOM_TEXT_LINES.length];
				// With field_146295_m=240 the quarter is 60, putting the title at 19 and the last
				// line at 140.
				textY[0] = currentGui.field_146295_m / 4 - 41;
				textY[1] = currentGui.field_146295_m / 4 - 1;
				textY[2] = currentGui.field_146295_m / 4 + 17;
				textY[3] = currentGui.field_146295_m / 4 + 26;
				textY[4] = currentGui.field_146295_m / 4 + 35;
				textY[5] = currentGui.field_146295_m / 4 + 53;
				textY[6] = currentGui.field_146295_m / 4 + 62;
				textY[7] = currentGui.field_146295_m / 4 + 71;
				textY[8] = currentGui.field_146295_m / 4 + 80;

				int titleWidth = mc.field_71466_p.func_78256_a(OOM_TEXT_LINES[0]);
				// Centres the title: with field_146294_l=427 and a width of 70 the left edge is
				// 213-35-1=177.
				int titleX = currentGui.field_146294_l / 2 - titleWidth / 2 - 1;
				// Each later check runs only while hoveredElement is still null, so the first
				// rectangle that matches wins.
				if (isMouseOver(titleX, textY[0], titleWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
					narrationText = OOM_TEXT_LINES[0];
					hoveredElement = OOM_TEXT_LINES[0];
				}

				if (hoveredElement == null) {
					int line1X = currentGui.field_146294_l / 2 - 141;
					int line1Width = mc.field_71466_p.func_78256_a(OOM_TEXT_LINES[1]);
					if (isMouseOver(line1X, textY[1], line1Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
						narrationText = OOM_TEXT_LINES[1];
						hoveredElement = OOM_TEXT_LINES[1];
					}
				}

				if (hoveredElement == null) {
					// Every line in this range yields the same block string, so moving between
					// them keeps the element equal and does not restart the timer.
					for (int i = 2; i <= 4; i++) {
						int lineX = currentGui.field_146294_l / 2 - 141;
						int lineWidth = mc.field_71466_p.func_78256_a(OOM_TEXT_LINES[i]);
						if (isMouseOver(lineX, textY[i], lineWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
							narrationText = OOM_NARRATION_BLOCK_1;
							hoveredElement = OOM_NARRATION_BLOCK_1;
							break;
						}
					}
				}

				if (hoveredElement == null) {
					for (int i = 5; i <= 8; i++) {
						int lineX = currentGui.field_146294_l / 2 - 141;
						int lineWidth = mc.field_71466_p.func_78256_a(OOM_TEXT_LINES[i]);
						if (isMouseOver(lineX, textY[i], lineWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
							narrationText = OOM_NARRATION_BLOCK_2;
							hoveredElement = OOM_NARRATION_BLOCK_2;
							break;
						}
					}
				}

				// The first frame on an element starts the clock, and a later frame past delay
				// speaks. Setting hoverStartTime to -1 afterwards does not stop this branch on
				// following frames, because the clock minus -1 still exceeds delay; the
				// lastNarratedText comparison is what keeps the text from repeating.
				if (hoveredElement != null) {
					if (!Objects.equals(hoveredElement, currentHoveredElement)) {
						currentHoveredElement = hoveredElement;
						hoverStartTime = System.currentTimeMillis();
					} else if (System.currentTimeMillis() - hoverStartTime >= delay) {
						String cleanedNarrationText = cleanFormatting(narrationText);
						if (!Objects.equals(cleanedNarrationText, lastNarratedText)) {
							AudioPlayer.speakAsync(cleanedNarrationText);
							lastNarratedText = cleanedNarrationText;
						}
						hoverStartTime = -1;
					}
				} else {
					// Clearing lastNarratedText means returning to the same line speaks it again
					// after a fresh delay.
					currentHoveredElement = null;
					hoverStartTime = -1;
					lastNarratedText = null;
				}
			} else if (currentGui instanceof GuiDisconnected) {
				GuiDisconnected disconnectedGui = (GuiDisconnected) currentGui;
				int mouseX = Mouse.getX() * disconnectedGui.field_146294_l / mc.field_71443_c;
				int mouseY = disconnectedGui.field_146295_m - Mouse.getY() * disconnectedGui.field_146295_m / mc.field_71440_d - 1;
				String narrationText = null;
				Object hoveredElement = null;

				String screenTitle = null;
				List<String> reasonLines = null;
				String fullReasonText = null;

				// Each field is looked up by its first name, falling back to the second. Any
				// failure lands in the catch, leaving hoveredElement null, so the state reset
				// below runs.
				try {
					Field titleField;
					try {
						titleField = GuiDisconnected.class.getDeclaredField("field_146306_a");
					} catch (NoSuchFieldException e) {
						titleField = GuiDisconnected.class.getDeclaredField("reason");
					}
					titleField.setAccessible(true);
					screenTitle = (String) titleField.get(disconnectedGui);

					Field linesField;
					try {
						linesField = GuiDisconnected.class.getDeclaredField("field_146305_g");
					} catch (NoSuchFieldException e) {
						linesField = GuiDisconnected.class.getDeclaredField("multilineMessage");
					}
					linesField.setAccessible(true);
					reasonLines = (List<String>) linesField.get(disconnectedGui);

					// The component's whole text is preferred over the wrapped line, so the full
					// reason is spoken whichever line is hovered.
					IChatComponent fullReasonComponent = null;
					Field componentField;
					try {
						componentField = GuiDisconnected.class.getDeclaredField("field_146304_f");
					} catch (NoSuchFieldException e) {
						componentField = GuiDisconnected.class.getDeclaredField("message");
					}
					componentField.setAccessible(true);
					fullReasonComponent = (IChatComponent) componentField.get(disconnectedGui);
					if (fullReasonComponent != null) {
						fullReasonText = fullReasonComponent.func_150260_c();
					}

					// Without both the title and the wrapped lines no rectangles are built and
					// nothing counts as hovered.
					if (screenTitle != null && reasonLines != null) {
						// The title sits 51 above the vertical middle, and the reason lines start
						// 20 below it, one font line apart. With field_146295_m=240 the title is
						// at 69 and the third line (i=2) at 89+2*field_78288_b.
						int titleY = disconnectedGui.field_146295_m / 2 - 51;
						int titleWidth = mc.field_71466_p.func_78256_a(screenTitle);
						int titleX = disconnectedGui.field_146294_l / 2 - titleWidth / 2 - 1;

						if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
							narrationText = screenTitle;
							hoveredElement = screenTitle;
						}

						if (hoveredElement == null) {
							int startY = titleY + 20;
							for (int i = 0; i < reasonLines.size(); i++) {
								String line = reasonLines.get(i);
								int lineY = startY + i * mc.field_71466_p.field_78288_b;
								int lineWidth = mc.field_71466_p.func_78256_a(line);
								int lineX = disconnectedGui.field_146294_l / 2 - lineWidth / 2 - 1;

								if (isMouseOver(lineX, lineY, lineWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
									if (fullReasonText != null) {
										narrationText = fullReasonText;
										hoveredElement = fullReasonText;
									} else {
										narrationText = line;
										hoveredElement = line;
									}
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					// Ignore
				}
				if (hoveredElement != null) {
					if (!Objects.equals(hoveredElement, currentHoveredElement)) {
						currentHoveredElement = hoveredElement;
						hoverStartTime = System.currentTimeMillis();
					} else if (System.currentTimeMillis() - hoverStartTime >= delay) {
						String cleanedNarrationText = cleanFormatting(narrationText);
						if (!Objects.equals(cleanedNarrationText, lastNarratedText)) {
							AudioPlayer.speakAsync(cleanedNarrationText);
							lastNarratedText = cleanedNarrationText;
						}
						hoverStartTime = -1;
					}
				} else {
					currentHoveredElement = null;
					hoverStartTime = -1;
					lastNarratedText = null;
				}
			} else if (currentGui instanceof GuiConfirmOpenLink) {
				// If the warning cannot be read, this screen is skipped without touching hover
				// state.
				String warningText = null;
				try {
					Field warningField;
					try {
						warningField = GuiConfirmOpenLink.class.getDeclaredField("field_146363_r");
					} catch (NoSuchFieldException e) {
						warningField = GuiConfirmOpenLink.class.getDeclaredField("openLinkWarning");
					}
					warningField.setAccessible(true);
					warningText = (String) warningField.get(currentGui);
				} catch (Exception e) {
					// Ignore
				}

				if (warningText != null) {
					int mouseX = Mouse.getX() * currentGui.field_146294_l / mc.field_71443_c;
					int mouseY = currentGui.field_146295_m - Mouse.getY() * currentGui.field_146295_m / mc.field_71440_d - 1;

					int textWidth = mc.field_71466_p.func_78256_a(warningText);
					int textX = currentGui.field_146294_l / 2 - textWidth / 2 - 1;
					// A fixed vertical position, not derived from the screen height as on the
					// other two screens.
					int textY = 109;

					if (isMouseOver(textX, textY, textWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
						// Same timer pattern as the other screens, with the warning string itself
						// as the element.
						if (!Objects.equals(warningText, currentHoveredElement)) {
							currentHoveredElement = warningText;
							hoverStartTime = System.currentTimeMillis();
						} else if (System.currentTimeMillis() - hoverStartTime >= delay) {
							String cleanedNarrationText = cleanFormatting(warningText);
							if (!Objects.equals(cleanedNarrationText, lastNarratedText)) {
								AudioPlayer.speakAsync(cleanedNarrationText);
								lastNarratedText = cleanedNarrationText;
							}
							hoverStartTime = -1;
						}
					} else {
						currentHoveredElement = null;
						hoverStartTime = -1;
						lastNarratedText = null;
					}
				}
			}
		} catch (Throwable t) {
			currentHoveredElement = null;
			hoverStartTime = -1;
			lastNarratedText = null;
			lastGui = null;
		}
	}

	/**
	 * Both edges are inclusive: x=5 with width 10 matches pointer X values 5 through 15.
	 */
	private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}
}
