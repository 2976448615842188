// Stand-in for the game's ItemEnchantedBook: the enchanted book item, listing the enchantments it
// stores under its name.
package net.minecraft.item;

import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item {

    public NBTTagList func_92110_g(ItemStack stack) {
        // Unlike the game, which returns any list under StoredEnchantments, this stub gives a new
        // empty list when that list holds non-compound tags.
        return stack.func_77942_o() ? stack.func_77978_p().func_150295_c("StoredEnchantments", 10) : new NBTTagList();
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
        NBTTagList stored = func_92110_g(stack);
        for (int i = 0; i < stored.func_74745_c(); i++) {
            Enchantment enchantment = Enchantment.field_77331_b[stored.func_150305_b(i).func_74765_d("id")];
            if (enchantment != null) {
                lines.add(enchantment.func_77316_c(stored.func_150305_b(i).func_74765_d("lvl")));
            }
        }
    }
}
