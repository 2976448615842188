// Stand-in for the game's GameSettings: the language, the volume of each sound category and the
// key bindings.
package net.minecraft.client.settings;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.audio.SoundCategory;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class GameSettings {

    public String field_74363_ab = "en_US";
    public KeyBinding[] field_74324_K = new KeyBinding[0];
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public boolean field_74330_P;
    public boolean field_82882_x;
    public String field_74332_R = "";
    public boolean field_74337_g;
    public boolean field_74336_f = true;

    private final Map<SoundCategory, Float> volumes = new EnumMap<SoundCategory, Float>(SoundCategory.class);

    public float func_151438_a(SoundCategory category) {
        Float volume = volumes.get(category);
        return volume == null ? 1.0F : volume;
    }

    public void func_151439_a(SoundCategory category, float volume) {
        volumes.put(category, volume);
    }

    /**
     * A key code as the controls show it: the keyboard key's name, or "Button N" for mouse button
     * N (stored as N - 101).
     */
    public static String func_74298_c(int keyCode) {
        return keyCode < 0 ? I18n.func_135052_a("key.mouseButton", keyCode + 101) : Keyboard.getKeyName(keyCode);
    }

    /**
     * An on/off option's label as its button shows it, e.g. "View Bobbing: ON".
     */
    public String func_74297_c(GameSettings.Options option) {
        String name = I18n.func_135052_a(option.func_74378_d()) + ": ";
        return name + I18n.func_135052_a(func_74308_b(option) ? "options.on" : "options.off");
    }

    public boolean func_74308_b(GameSettings.Options option) {
        switch (option) {
            case ANAGLYPH:
                return field_74337_g;
            case VIEW_BOBBING:
                return field_74336_f;
            default:
                return false;
        }
    }

    /**
     * The on/off options of the video settings that the stand-in has.
     */
    public enum Options {
        ANAGLYPH("options.anaglyph"), VIEW_BOBBING("options.viewBobbing");

        private final String enumString;

        Options(String enumString) {
            this.enumString = enumString;
        }

        public String func_74378_d() {
            return enumString;
        }
    }
}
