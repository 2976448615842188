// Stand-in for the game's GuiNewChat: keeps each chat line added and, as the game's log does,
// prints it as "[CHAT] text".
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

public class GuiNewChat extends Gui {

    private final Minecraft mc;
    public final List<IChatComponent> lines = new ArrayList<IChatComponent>();
    private final List field_146253_i = new ArrayList();
    private int field_146250_j;

    public GuiNewChat(Minecraft mc) {
        this.mc = mc;
    }

    /**
     * The chat width in pixels at the default chat width setting.
     */
    public int func_146228_f() {
        return 320;
    }

    public void func_146227_a(IChatComponent component) {
        lines.add(component);
        System.out.println("[CHAT] " + component.func_150261_e());
    }

    public IChatComponent func_146236_a(int mouseX, int mouseY) {
        return null;
    }

    public float func_146244_h() {
        return 0.0F;
    }

    public int func_146232_i() {
        return 0;
    }
}
