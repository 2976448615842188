// Stand-in for the game's GuiBeacon: the beacon screen with its power buttons.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiButton;

public class GuiBeacon extends GuiContainer {

    public static class PowerButton extends GuiButton {
        private int field_146149_p;
        private int field_146148_q;
    }
}
