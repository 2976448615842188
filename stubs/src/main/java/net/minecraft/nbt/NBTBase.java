// Stand-in for the game's NBTBase: a tag of the game's named binary data format.
package net.minecraft.nbt;

public abstract class NBTBase {

    /**
     * The tag's type: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list,
     * 10 compound.
     */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    /**
     * A number tag. The game has one class per type; here one class holds the type and the value.
     */
    public static class NBTPrimitive extends NBTBase {

        private final byte type;
        private final Number value;

        public NBTPrimitive(byte type, Number value) {
            this.type = type;
            this.value = value;
        }

        public byte func_74732_a() {
            return type;
        }

        public NBTBase func_74737_b() {
            return this;
        }

        public long func_150291_c() {
            return value.longValue();
        }

        public int func_150287_d() {
            return value.intValue();
        }

        public short func_150289_e() {
            return value.shortValue();
        }

        public byte func_150290_f() {
            return value.byteValue();
        }

        public double func_150286_g() {
            return value.doubleValue();
        }

        public float func_150288_h() {
            return value.floatValue();
        }

        @Override
        public String toString() {
            return value + (type == 1 ? "b" : type == 2 ? "s" : type == 4 ? "L" : type == 5 ? "f" : type == 6 ? "d" : "");
        }
    }
}
