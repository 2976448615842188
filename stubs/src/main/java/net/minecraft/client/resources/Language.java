// Stand-in for the game's Language: one of the languages the game can show.
package net.minecraft.client.resources;

public class Language implements Comparable<Language> {

    private final String field_135039_a;
    private final String field_135037_b;
    private final String field_135038_c;
    private final boolean field_135036_d;

    public Language(String languageCode, String region, String name, boolean bidirectional) {
        field_135039_a = languageCode;
        field_135037_b = region;
        field_135038_c = name;
        field_135036_d = bidirectional;
    }

    public String func_135034_a() {
        return field_135039_a;
    }

    /**
     * The name and region as the language list shows them, e.g. "English (US)".
     */
    @Override
    public String toString() {
        return String.format("%s (%s)", field_135038_c, field_135037_b);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Language && field_135039_a.equals(((Language) other).field_135039_a));
    }

    @Override
    public int hashCode() {
        return field_135039_a.hashCode();
    }

    public int compareTo(Language other) {
        return field_135039_a.compareTo(other.field_135039_a);
    }
}
