// Stand-in for the game's StatBase: a statistic, with its id, name and value format.
package net.minecraft.stats;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.util.IChatComponent;

public class StatBase {

    private static final NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    private static final DecimalFormat decimalFormat = new DecimalFormat("########0.00");

    /**
     * A count, e.g. "1,234".
     */
    public static final IStatType field_75980_h = new IStatType() {
        public String func_75843_a(int value) {
            return numberFormat.format(value);
        }
    };

    /**
     * A time in ticks, shown in the largest unit of which there is more than a half: "3.00 h".
     */
    public static final IStatType field_75981_i = new IStatType() {
        public String func_75843_a(int value) {
            double seconds = value / 20.0D;
            double minutes = seconds / 60.0D;
            double hours = minutes / 60.0D;
            double days = hours / 24.0D;
            double years = days / 365.0D;
            return years > 0.5D ? decimalFormat.format(years) + " y" : days > 0.5D ? decimalFormat.format(days) + " d"
                    : hours > 0.5D ? decimalFormat.format(hours) + " h" : minutes > 0.5D ? decimalFormat.format(minutes) + " m" : seconds + " s";
        }
    };

    public String field_75975_e;
    private IStatType field_75976_b;
    private IChatComponent field_75978_a;

    public StatBase() {
    }

    public StatBase(String id, IChatComponent name, IStatType type) {
        field_75975_e = id;
        field_75978_a = name;
        field_75976_b = type;
    }

    public StatBase(String id, IChatComponent name) {
        this(id, name, field_75980_h);
    }

    /**
     * Registers the statistic in the game's lists (registerStat).
     */
    public StatBase func_75971_g() {
        StatList.field_75940_b.add(this);
        StatList.field_75942_a.put(field_75975_e, this);
        return this;
    }

    public IChatComponent func_150951_e() {
        return field_75978_a;
    }
}
