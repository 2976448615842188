// Stand-in for Forge's GuiScreenEvent: posted on the Forge bus when a screen is laid out or drawn.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.GuiScreen;

public class GuiScreenEvent extends Event {

    public final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    /**
     * Forge also has Pre subclasses, posted before each of these events; this stub has only Post.
     */
    public static class InitGuiEvent extends GuiScreenEvent {
        public InitGuiEvent(GuiScreen gui) {
            super(gui);
        }

        public static class Post extends InitGuiEvent {
            public Post(GuiScreen gui) {
                super(gui);
            }
        }
    }

    public static class DrawScreenEvent extends GuiScreenEvent {
        public final int mouseX;
        public final int mouseY;
        public final float renderPartialTicks;

        public DrawScreenEvent(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
            super(gui);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.renderPartialTicks = renderPartialTicks;
        }

        public static class Post extends DrawScreenEvent {
            public Post(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
                super(gui, mouseX, mouseY, renderPartialTicks);
            }
        }
    }
}
