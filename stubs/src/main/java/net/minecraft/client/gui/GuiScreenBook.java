// Stand-in for the game's GuiScreenBook: the book reading, writing and signing screen.
package net.minecraft.client.gui;

import net.minecraft.nbt.NBTTagList;

public class GuiScreenBook extends GuiScreen {

    private int field_146478_u;
    private boolean field_146480_s;
    private int field_146476_w;
    private int field_146484_x;
    private NBTTagList field_146483_y;
    private String field_146482_z;
}
