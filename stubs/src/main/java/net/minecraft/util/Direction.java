// Stand-in for the game's Direction: the names of the four horizontal directions.
package net.minecraft.util;

public class Direction {

    public static final String[] field_82373_c = new String[] {"SOUTH", "WEST", "NORTH", "EAST"};
}
