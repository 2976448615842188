// Stand-in for the game's I18n: translates a key with the language files on the class path
// (assets/<domain>/lang/<code>.lang, lines key=value) for the game's language, en_US beneath it.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarEntry;

import net.minecraft.client.Minecraft;

public class I18n {

    private static final Map<String, Map<String, String>> languages = new HashMap<String, Map<String, String>>();

    public static String func_135052_a(String key, Object... args) {
        String value = translate(key);
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }

    /**
     * The value of the key in the game's language, else in en_US, else the key itself.
     */
    public static synchronized String translate(String key) {
        Minecraft mc = Minecraft.func_71410_x();
        String code = mc == null ? "en_US" : mc.field_71474_y.field_74363_ab;
        String value = load(code).get(key);
        if (value == null) {
            value = load("en_US").get(key);
        }
        return value == null ? key : value;
    }

    private static Map<String, String> load(String code) {
        Map<String, String> table = languages.get(code);
        if (table != null) {
            return table;
        }
        table = new HashMap<String, String>();
        // Each table is cached before it is read, so a language is read at most once; after a
        // failed read its table stays empty. The game reloads its translations whenever resources
        // reload.
        languages.put(code, table);
        String suffix = "/lang/" + code + ".lang";
        try {
            // Lang files come straight from the class path, unlike the game, which takes them from
            // its resource packs.
            Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    File[] domains = new File(root.toURI()).listFiles();
                    for (File domain : domains == null ? new File[0] : domains) {
                        File file = new File(domain, suffix);
                        if (file.isFile()) {
                            read(file.toURI().toURL().openStream(), table);
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarURLConnection jar = (JarURLConnection) root.openConnection();
                    Enumeration<JarEntry> entries = jar.getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith("assets/") && name.endsWith(suffix) && name.indexOf('/', 7) == name.length() - suffix.length()) {
                            read(jar.getJarFile().getInputStream(jar.getJarFile().getEntry(name)), table);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read the language files", e);
        }
        return table;
    }

    private static void read(InputStream in, Map<String, String> table) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0) {
                    table.put(line.substring(0, equals), line.substring(equals + 1));
                }
            }
        }
    }
}
