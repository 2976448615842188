// Stand-in for the game's IStatType: formats a statistic's value for the Statistics screen.
package net.minecraft.stats;

public interface IStatType {
    String func_75843_a(int value);
}
