// Stand-in for the game's EntityList: entity names by id, and spawn eggs with their statistics.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.stats.StatBase;
import net.minecraft.util.ChatComponentTranslation;

public class EntityList {

    private static final Map<Integer, String> idToName = new HashMap<Integer, String>();

    /**
     * The spawn eggs by entity id.
     */
    public static HashMap field_75627_a = new LinkedHashMap();

    /**
     * Registers an entity's name and id, as the game does at start (addMapping).
     */
    public static void func_75618_a(Class entityClass, String name, int id) {
        idToName.put(id, name);
    }

    /**
     * Registers an entity that has a spawn egg of these colours.
     */
    public static void func_75614_a(Class entityClass, String name, int id, int primaryColor, int secondaryColor) {
        func_75618_a(entityClass, name, id);
        field_75627_a.put(id, new EntityList.EntityEggInfo(id, primaryColor, secondaryColor));
    }

    public static String func_75617_a(int id) {
        return idToName.get(id);
    }

    public static class EntityEggInfo {
        public int field_75613_a;
        public StatBase field_151512_d;
        public StatBase field_151513_e;

        /**
         * An egg with the entity's two statistics: kills of it and deaths by it.
         */
        public EntityEggInfo(int id, int primaryColor, int secondaryColor) {
            field_75613_a = id;
            String name = func_75617_a(id);
            ChatComponentTranslation entity = new ChatComponentTranslation("entity." + name + ".name");
            field_151512_d = new StatBase("stat.killEntity." + name, new ChatComponentTranslation("stat.entityKill", entity)).func_75971_g();
            field_151513_e = new StatBase("stat.entityKilledBy." + name, new ChatComponentTranslation("stat.entityKilledBy", entity)).func_75971_g();
        }
    }
}
