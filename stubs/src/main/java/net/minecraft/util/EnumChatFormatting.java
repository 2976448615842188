// Stand-in for the game's EnumChatFormatting: the "§" formatting codes of text.
package net.minecraft.util;

public enum EnumChatFormatting {
    GREEN("\u00a7a"), RED("\u00a7c"), YELLOW("\u00a7e"), BOLD("\u00a7l"), RESET("\u00a7r");

    private final String code;

    EnumChatFormatting(String code) {
        this.code = code;
    }

    /**
     * The text without its formatting codes ("§" and one of 0-9, a-f, k-o, r); null stays null.
     */
    public static String func_110646_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return code;
    }
}
