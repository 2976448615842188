// Stand-in for the game's WorldType: a world generator type, listed by id in field_77139_a.
package net.minecraft.world;

public class WorldType {

    public static final WorldType[] field_77139_a = new WorldType[16];

    public String func_77128_b() {
        return null;
    }
}
