// Stand-in for the game's TileEntitySign: a placed sign with its four lines.
package net.minecraft.tileentity;

public class TileEntitySign {

    public String[] field_145915_a = new String[] {"", "", "", ""};
}
