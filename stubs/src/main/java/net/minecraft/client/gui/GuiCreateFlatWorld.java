// Stand-in for the game's GuiCreateFlatWorld: the Superflat Customization screen.
package net.minecraft.client.gui;

import net.minecraft.world.gen.FlatGeneratorInfo;

public class GuiCreateFlatWorld extends GuiScreen {

    private FlatGeneratorInfo field_146387_g;
    private GuiCreateFlatWorld.Details field_146390_s;

    public static class Details extends GuiSlot {
    }
}
