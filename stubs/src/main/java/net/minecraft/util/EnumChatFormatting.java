// Stand-in for the game's EnumChatFormatting: the "§" formatting codes of text.
package net.minecraft.util;

public enum EnumChatFormatting {
    YELLOW("\u00a7e"), BOLD("\u00a7l");

    private final String code;

    EnumChatFormatting(String code) {
        this.code = code;
    }

    public static String func_110646_a(String text) {
        return null;
    }

    @Override
    public String toString() {
        return code;
    }
}
