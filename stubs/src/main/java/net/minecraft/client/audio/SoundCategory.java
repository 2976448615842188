// Stand-in for the game's SoundCategory: the volume sliders of the sound settings.
package net.minecraft.client.audio;

public enum SoundCategory {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, MOBS, ANIMALS, PLAYERS, AMBIENT
}
