// Stand-in for the game's Language: one of the languages the game can show.
package net.minecraft.client.resources;

public class Language {
}
