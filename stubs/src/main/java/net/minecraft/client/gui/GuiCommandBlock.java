// Stand-in for the game's GuiCommandBlock: the command block screen with its command field (what
// was typed) and, below the player choices, the previous output field ("-" until there is one).
package net.minecraft.client.gui;

public class GuiCommandBlock extends GuiScreen {

    public GuiTextField field_146485_f;
    public GuiTextField field_146486_g;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146485_f = new GuiTextField(field_146289_q, field_146294_l / 2 - 150, 50, 300, 20);
        field_146486_g = new GuiTextField(field_146289_q, field_146294_l / 2 - 150, 135, 300, 20);
        field_146486_g.func_146180_a("-");
    }
}
