// Stand-in for the game's EntityList: entity names by id, and spawn eggs with their statistics.
package net.minecraft.entity;

import net.minecraft.stats.StatBase;

public class EntityList {

    public static String func_75617_a(int id) {
        return null;
    }

    public static class EntityEggInfo {
        public int field_75613_a;
        public StatBase field_151512_d;
        public StatBase field_151513_e;
    }
}
