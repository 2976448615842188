// Stand-in for the game's EntityLivingBase: a living entity, with its active potion effects.
package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;

import net.minecraft.potion.PotionEffect;

public class EntityLivingBase extends Entity {

    private final HashMap field_70713_bf = new HashMap();

    public Collection func_70651_bq() {
        return field_70713_bf.values();
    }

    public void func_70690_d(PotionEffect effect) {
        field_70713_bf.put(effect.func_76456_a(), effect);
    }
}
