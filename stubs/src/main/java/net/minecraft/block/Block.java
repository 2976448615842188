// Stand-in for the game's Block: a kind of block.
package net.minecraft.block;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.RegistryNamespaced;

public class Block {

    /**
     * The game's blocks by id and name, as the game registers them at start.
     */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    private String field_149770_b;

    /**
     * Registers the blocks, each with its item, as the game does at start: only those of the
     * classic superflat preset.
     */
    public static void func_149671_p() {
        register(2, "grass");
        register(3, "dirt");
        register(7, "bedrock");
    }

    private static void register(int id, String name) {
        Block block = new Block().func_149663_c(name);
        field_149771_c.func_148756_a(id, name, block);
        Item.field_150901_e.func_148756_a(id, name, new ItemBlock(block));
    }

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
