// Stand-in for the game's EntityLivingBase: a living entity, with its active potion effects.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;

public class EntityLivingBase extends Entity {

    public Collection func_70651_bq() {
        return new ArrayList();
    }
}
