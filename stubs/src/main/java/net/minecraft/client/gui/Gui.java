// Stand-in for the game's Gui: the base of everything drawn on screen.
package net.minecraft.client.gui;

public class Gui {
}
