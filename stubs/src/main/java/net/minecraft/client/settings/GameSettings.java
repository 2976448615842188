// Stand-in for the game's GameSettings: the language, the volume of each sound category and the
// key bindings.
package net.minecraft.client.settings;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.audio.SoundCategory;

public class GameSettings {

    public String field_74363_ab = "en_US";
    public KeyBinding[] field_74324_K = new KeyBinding[0];
    public KeyBinding field_74311_E;
    public boolean field_74330_P;
    public boolean field_82882_x;

    private final Map<SoundCategory, Float> volumes = new EnumMap<SoundCategory, Float>(SoundCategory.class);

    public float func_151438_a(SoundCategory category) {
        Float volume = volumes.get(category);
        return volume == null ? 1.0F : volume;
    }

    public void func_151439_a(SoundCategory category, float volume) {
        volumes.put(category, volume);
    }
}
