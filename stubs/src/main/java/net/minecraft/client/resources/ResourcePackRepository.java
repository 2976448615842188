// Stand-in for the game's ResourcePackRepository: the resource packs in the game's folder.
package net.minecraft.client.resources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.util.EnumChatFormatting;

public class ResourcePackRepository {

    private static final Pattern DESCRIPTION = Pattern.compile("\"pack\"\\s*:\\s*\\{[^}]*?\"description\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"", Pattern.DOTALL);

    private final File field_110618_d;
    private List<ResourcePackRepository.Entry> field_110619_e = new ArrayList<ResourcePackRepository.Entry>();
    private final List<ResourcePackRepository.Entry> field_110617_f = new ArrayList<ResourcePackRepository.Entry>();

    public ResourcePackRepository(File dirResourcepacks) {
        field_110618_d = dirResourcepacks;
    }

    /**
     * Finds the packs in the folder again: each folder holding a pack.mcmeta and each zip file.
     */
    public void func_110611_a() {
        List<ResourcePackRepository.Entry> found = new ArrayList<ResourcePackRepository.Entry>();
        File[] files = field_110618_d.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if ((file.isDirectory() && new File(file, "pack.mcmeta").isFile()) || (file.isFile() && file.getName().endsWith(".zip"))) {
                found.add(new Entry(file));
            }
        }
        field_110619_e = found;
    }

    /**
     * Every pack found in the folder.
     */
    public List<ResourcePackRepository.Entry> func_110609_b() {
        return new ArrayList<ResourcePackRepository.Entry>(field_110619_e);
    }

    /**
     * The packs in use, in the order they apply.
     */
    public List<ResourcePackRepository.Entry> func_110613_c() {
        return new ArrayList<ResourcePackRepository.Entry>(field_110617_f);
    }

    /**
     * The "description" of the "pack" section of a pack.mcmeta as the game shows it (the text of
     * the chat component, which ends in a reset code), or null when there is none.
     */
    static String readDescription(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Matcher matcher = DESCRIPTION.matcher(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        if (!matcher.find()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        String raw = matcher.group(1);
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\\') {
                char escaped = raw.charAt(++i);
                if (escaped == 'u') {
                    c = (char) Integer.parseInt(raw.substring(i + 1, i + 5), 16);
                    i += 4;
                } else {
                    c = escaped == 'n' ? '\n' : escaped == 't' ? '\t' : escaped;
                }
            }
            text.append(c);
        }
        return text + EnumChatFormatting.RESET.toString();
    }

    /**
     * A pack found in the folder: a folder or a zip file.
     */
    public class Entry {

        private final File field_110523_b;

        private Entry(File file) {
            field_110523_b = file;
        }

        /**
         * The pack's file name.
         */
        public String func_110515_d() {
            return field_110523_b.getName();
        }

        /**
         * The description from the pack's pack.mcmeta.
         */
        public String func_110519_e() {
            String description = null;
            try {
                if (field_110523_b.isDirectory()) {
                    try (InputStream in = new FileInputStream(new File(field_110523_b, "pack.mcmeta"))) {
                        description = readDescription(in);
                    }
                } else {
                    try (ZipFile zip = new ZipFile(field_110523_b)) {
                        ZipEntry meta = zip.getEntry("pack.mcmeta");
                        if (meta != null) {
                            description = readDescription(zip.getInputStream(meta));
                        }
                    }
                }
            } catch (IOException e) {
                description = null;
            }
            return description == null ? EnumChatFormatting.RED + "Invalid pack.mcmeta (or missing 'pack' section)" : description;
        }
    }
}
