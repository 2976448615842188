// Stand-in for the game's GuiStreamUnavailable: the screen saying why broadcasting cannot start.
package net.minecraft.client.gui.stream;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class GuiStreamUnavailable extends GuiScreen {

    private final GuiScreen field_152325_g;
    private final GuiStreamUnavailable.Reason field_152326_h;
    private final List<String> field_152323_r = new ArrayList<String>();

    public GuiStreamUnavailable(GuiScreen parent, GuiStreamUnavailable.Reason reason) {
        field_152325_g = parent;
        field_152326_h = reason;
    }

    /**
     * The reason, wrapped to three quarters of the screen's width.
     */
    @Override
    public void func_73866_w_() {
        if (field_152323_r.isEmpty()) {
            field_152323_r.addAll(field_146289_q.func_78271_c(field_152326_h.func_152561_a().func_150254_d(), (int) (field_146294_l * 0.75F)));
        }
    }

    public enum Reason {
        UNSUPPORTED_OS_MAC("stream.unavailable.not_supported_mac"), FAILED_TWITCH_AUTH("stream.unavailable.failed_auth");

        private final String key;

        Reason(String key) {
            this.key = key;
        }

        /**
         * The reason's text in the game's language.
         */
        public IChatComponent func_152561_a() {
            return new ChatComponentText(I18n.func_135052_a(key));
        }
    }
}
