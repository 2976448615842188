// Stand-in for the game's Block: a kind of block.
package net.minecraft.block;

import net.minecraft.util.RegistryNamespaced;

public class Block {

    /**
     * The game's blocks by id and name, as the game registers them at start.
     */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    private String field_149770_b;

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public static Block func_149729_e(int id) {
        return (Block) field_149771_c.func_148754_a(id);
    }

    public static Block func_149684_b(String name) {
        return (Block) field_149771_c.func_82594_a(name);
    }

    public Block func_149663_c(String name) {
        this.field_149770_b = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + field_149770_b;
    }
}
