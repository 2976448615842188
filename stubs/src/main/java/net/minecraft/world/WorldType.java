// Stand-in for the game's WorldType: a world generator type, listed by id in field_77139_a.
package net.minecraft.world;

public class WorldType {

    public static final WorldType[] field_77139_a = new WorldType[16];
    public static final WorldType field_77137_b = new WorldType(0, "default");
    public static final WorldType field_77138_c = new WorldType(1, "flat");
    public static final WorldType field_77135_d = new WorldType(2, "largeBiomes");
    public static final WorldType field_151360_e = new WorldType(3, "amplified");

    private final String field_77133_f;

    /**
     * A default type that is not listed.
     */
    public WorldType() {
        this.field_77133_f = "default";
    }

    private WorldType(int id, String name) {
        this.field_77133_f = name;
        field_77139_a[id] = this;
    }

    /**
     * The type's translation key, e.g. "generator.amplified".
     */
    public String func_77128_b() {
        return "generator." + field_77133_f;
    }
}
