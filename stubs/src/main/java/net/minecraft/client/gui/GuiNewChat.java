// Stand-in for the game's GuiNewChat: keeps each chat line added (in 'lines', oldest first, and as
// the game does in its ChatLine lists: the messages and the drawn rows wrapped to the chat width,
// newest first) and, as the game's log does, prints it as "[CHAT] text". The chat settings are the
// game's defaults: scale 1, width 320 pixels, 20 rows while the chat screen is open, else 10.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;

public class GuiNewChat extends Gui {

    private final Minecraft mc;
    public final List<IChatComponent> lines = new ArrayList<IChatComponent>();
    private final List field_146252_h = new ArrayList();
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
        System.out.println("[CHAT] " + component.func_150260_c());
        func_146237_a(component, 0, 0, false);
    }

    /**
     * Adds the message's rows: its pieces (the component, then its siblings) are laid out one
     * after another and a piece that passes the chat width is split, at its last space that fits
     * if it has one, the rest starting the next row.
     */
    private void func_146237_a(IChatComponent component, int id, int updateCounter, boolean refresh) {
        FontRenderer font = mc.field_71466_p;
        int width = MathHelper.func_76141_d(func_146228_f() / func_146244_h());
        int used = 0;
        ChatComponentText row = new ChatComponentText("");
        List<IChatComponent> rows = new ArrayList<IChatComponent>();
        List<IChatComponent> pieces = new ArrayList<IChatComponent>();
        addPieces(component, pieces);
        for (int i = 0; i < pieces.size(); i++) {
            IChatComponent piece = pieces.get(i);
            String text = piece.func_150261_e();
            int textWidth = font.func_78256_a(text);
            ChatComponentText part = new ChatComponentText(text).func_150255_a(copyStyle(piece));
            boolean full = false;
            if (used + textWidth > width) {
                String fitting = font.func_78269_a(text, width - used);
                String rest = fitting.length() < text.length() ? text.substring(fitting.length()) : null;
                if (rest != null && rest.length() > 0) {
                    int space = fitting.lastIndexOf(' ');
                    if (space >= 0 && font.func_78256_a(text.substring(0, space)) > 0) {
                        fitting = text.substring(0, space + 1);
                        rest = text.substring(space + 1);
                    }
                    pieces.add(i + 1, new ChatComponentText(rest).func_150255_a(copyStyle(piece)));
                }
                textWidth = font.func_78256_a(fitting);
                part = new ChatComponentText(fitting).func_150255_a(copyStyle(piece));
                full = true;
            }
            if (used + textWidth <= width) {
                used += textWidth;
                row.func_150257_a(part);
            } else {
                full = true;
            }
            if (full) {
                rows.add(row);
                used = 0;
                row = new ChatComponentText("");
            }
        }
        rows.add(row);
        for (IChatComponent drawn : rows) {
            field_146253_i.add(0, new ChatLine(updateCounter, drawn, id));
        }
        while (field_146253_i.size() > 100) {
            field_146253_i.remove(field_146253_i.size() - 1);
        }
        if (!refresh) {
            field_146252_h.add(0, new ChatLine(updateCounter, component, id));
            while (field_146252_h.size() > 100) {
                field_146252_h.remove(field_146252_h.size() - 1);
            }
        }
    }

    private static void addPieces(IChatComponent component, List<IChatComponent> pieces) {
        pieces.add(component);
        for (Object sibling : component.func_150253_a()) {
            addPieces((IChatComponent) sibling, pieces);
        }
    }

    private static ChatStyle copyStyle(IChatComponent piece) {
        return piece.func_150256_b() == null ? new ChatStyle() : piece.func_150256_b().func_150232_l();
    }

    /**
     * The piece of a drawn row under a point of the window (LWJGL pixels from the bottom left),
     * while the chat screen is open; null elsewhere.
     */
    public IChatComponent func_146236_a(int mouseX, int mouseY) {
        if (!(mc.field_71462_r instanceof GuiChat)) {
            return null;
        }
        int scale = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d).func_78325_e();
        int x = MathHelper.func_76141_d((mouseX / scale - 3) / func_146244_h());
        int y = MathHelper.func_76141_d((mouseY / scale - 27) / func_146244_h());
        if (x < 0 || y < 0) {
            return null;
        }
        int shown = Math.min(func_146232_i(), field_146253_i.size());
        int fontHeight = mc.field_71466_p.field_78288_b;
        if (x > MathHelper.func_76141_d(func_146228_f() / func_146244_h()) || y >= fontHeight * shown + shown) {
            return null;
        }
        int index = y / fontHeight + field_146250_j;
        if (index < 0 || index >= field_146253_i.size()) {
            return null;
        }
        int right = 0;
        for (Object piece : ((ChatLine) field_146253_i.get(index)).func_151461_a().func_150253_a()) {
            if (piece instanceof ChatComponentText) {
                right += mc.field_71466_p.func_78256_a(((ChatComponentText) piece).func_150261_e());
                if (right > x) {
                    return (IChatComponent) piece;
                }
            }
        }
        return null;
    }

    public float func_146244_h() {
        return 1.0F;
    }

    /**
     * The rows shown: the chat height (180 pixels open, 90 closed) over the row height.
     */
    public int func_146232_i() {
        return (mc.field_71462_r instanceof GuiChat ? 180 : 90) / 9;
    }
}
