// Stand-in for the game's Enchantment: an enchantment, listed by id in field_77331_b, with the kind
// of item it applies to. Only efficiency is made.
package net.minecraft.enchantment;

import net.minecraft.util.StatCollector;

public class Enchantment {

    public static final Enchantment[] field_77331_b = new Enchantment[256];

    static {
        new Enchantment(32, EnumEnchantmentType.digger).func_77322_b("digging");
    }

    public EnumEnchantmentType field_77351_y;
    protected String field_77350_z;

    protected Enchantment(int id, EnumEnchantmentType type) {
        this.field_77351_y = type;
        field_77331_b[id] = this;
    }

    public Enchantment func_77322_b(String name) {
        this.field_77350_z = name;
        return this;
    }

    public String func_77320_a() {
        return "enchantment." + field_77350_z;
    }

    /**
     * The translated name and level, e.g. "Sharpness II".
     */
    public String func_77316_c(int level) {
        return StatCollector.func_74838_a(func_77320_a()) + " " + StatCollector.func_74838_a("enchantment.level." + level);
    }
}
