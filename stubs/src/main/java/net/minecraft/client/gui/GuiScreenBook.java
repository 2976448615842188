// Stand-in for the game's GuiScreenBook: the book reading, writing and signing screen.
package net.minecraft.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public class GuiScreenBook extends GuiScreen {

    private final EntityPlayer field_146468_g;
    private final ItemStack field_146474_h;
    private final boolean field_146475_i;
    private int field_146478_u = 192;
    private boolean field_146480_s;
    private int field_146476_w = 1;
    private int field_146484_x;
    private NBTTagList field_146483_y;
    private String field_146482_z = "";

    /**
     * Opens the book at its first page: its pages are a copy of the stack's "pages" list; a book
     * and quill without pages gets one blank page.
     */
    public GuiScreenBook(EntityPlayer player, ItemStack book, boolean unsigned) {
        field_146468_g = player;
        field_146474_h = book;
        field_146475_i = unsigned;
        if (book.func_77942_o()) {
            NBTTagCompound tag = book.func_77978_p();
            field_146483_y = (NBTTagList) tag.func_150295_c("pages", 8).func_74737_b();
            field_146476_w = Math.max(1, field_146483_y.func_74745_c());
        }
        if (field_146483_y == null && unsigned) {
            field_146483_y = new NBTTagList();
            field_146483_y.func_74742_a(new NBTTagString(""));
            field_146476_w = 1;
        }
    }
}
