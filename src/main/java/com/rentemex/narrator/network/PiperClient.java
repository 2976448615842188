/*
 * Extracts the Piper speech-synthesis binary, its native libraries and espeak-ng data from the
 * mod's JAR into per-platform folders, then turns text into WAV bytes by running that binary as a
 * child process. A static initializer detects Android, creates the base, temp, cache, voices and
 * exec folders, extracts the files and starts a daemon thread that every five seconds prunes old
 * temp files and empties the cache once it passes the configured size. synthesizeAudio picks a
 * voice model for the game's current language, returns cached audio keyed by model name and text
 * when caching is on, and otherwise pipes the text to the binary, reads its output file, caches it
 * and deletes it. The static file fields are set during class initialization and read by every
 * later synthesis.
 */
package com.rentemex.narrator.network;

import com.rentemex.narrator.config.NarratorConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;

import org.apache.commons.io.FileUtils;

public class PiperClient {
    /**
     * Set by extractFiles to the extracted piper binary, or on Android API 29+ to the system
     * linker that launches it; it stays null when no branch there matches the OS, which makes
     * synthesizeAudio return null.
     */
    private static File executableFile = null;
    /**
     * These two are cleared and chosen again by each synthesizeAudio call from the current
     * language's voices folder.
     */
    private static File voiceModelFile = null;
    private static File voiceModelJSONFile = null;
    private static File baseDir = null;
    private static File tempDir = null;
    private static File cacheDir = null;
    /**
     * Lives under java.io.tmpdir rather than baseDir; on Android it receives the binary and
     * libraries and is the working directory of the linker-launched process, though it is created
     * on every platform.
     */
    private static File androidCacheExecDir = null;

    /**
     * Both flags are assigned in the static block in this order, because
     * shouldUseLinkerBypassAPI29 reads isRunningAndroid.
     */
    public static final boolean isRunningAndroid;
    public static final boolean shouldUseLinkerBypassAPI29;

    public static File getBaseDir() {
        return baseDir;
    }

    public static boolean getIsRunningAndroid() {
        // Android is detected by the presence of its system GLES library
        File androidGLES = new File("/system/lib/libGLESv1_CM.so");
        File android64GLES = new File("/system/lib64/libGLESv1_CM.so");
        return android64GLES.exists() || androidGLES.exists();
    }

    /**
     * Reads the SDK level through getprop and returns true for 29 and above, so 28 gives false and
     * 30 gives true; a level of 21 or lower, or output that is missing or not a number, throws a
     * RuntimeException, which during the static initializer fails class initialization.
     */
    public static boolean getShouldUseLinkerBypassAPI29() {
        if (!isRunningAndroid) return false;

        int sdkVer;
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.build.version.sdk");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            sdkVer = Integer.parseInt(reader.readLine());
            reader.close();
            // This throw is caught just below and wrapped again, so callers see its message as the
            // cause.
            if (sdkVer <= 21) throw new RuntimeException("Your Android version is too old to run this mod.");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return sdkVer >= 29;
    }

    /**
     * The first line getprop prints becomes a folder name under pipertts/android/ in extractFiles,
     * so it must match the ABI folders packed in the JAR.
     */
    public static String getArchAndroid() {
        if (!isRunningAndroid) {
            throw new UnsupportedOperationException(
                    "This operation requires an Android environment. Detected OS: " +
                            System.getProperty("os.name")
            );
        }

        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            reader.close();
            if (line == null) throw new RuntimeException("Your Android ROM is seemingly severely broken.");
            return line;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean is64Bit() {
        // Decides whether extractFiles launches through /system/bin/linker64 or
        // /system/bin/linker.
        return System.getProperty("sun.arch.data.model").equals("64");
    }

    /**
     * A single daemon thread runs all maintenance, so runs never overlap and the thread does not
     * keep the JVM alive at exit.
     */
    private static final ScheduledExecutorService cleanupScheduler = Executors.newSingleThreadScheduledExecutor((Runnable r) -> {
        Thread t = new Thread(r, "PiperTTS-Cleanup-Thread");
        t.setDaemon(true);
        return t;
    });

    static {
        isRunningAndroid = getIsRunningAndroid();
        shouldUseLinkerBypassAPI29 = getShouldUseLinkerBypassAPI29();

        try {
            // baseDir sits at config/Narrator/PiperTTS inside the directory held in field_71412_D
            // of the Minecraft instance.
            baseDir = new File(Minecraft.func_71410_x().field_71412_D, "config/Narrator/PiperTTS");
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }

            tempDir = new File(baseDir, "temp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            cacheDir = new File(baseDir, "cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            File voicesDir = new File(baseDir, "voices");
            if (!voicesDir.exists()) {
                voicesDir.mkdirs();
            }

            androidCacheExecDir = new File(System.getProperty("java.io.tmpdir"), "Narrator-PiperTTS/exec");
            if (!androidCacheExecDir.exists()) {
                androidCacheExecDir.mkdirs();
            }

            // Extraction comes after the folders exist because Files.copy does not create missing
            // parent directories.
            extractFiles();

            scheduleMaintenance();
        } catch (IOException | URISyntaxException e) {
            NarratorConfig.logError("[PiperTTS] Error during file initialization:");
            e.printStackTrace();
        }
    }

    private static void extractFiles() throws IOException, URISyntaxException {
        File espeakDir = new File(baseDir, "espeak-ng-data");
        extractDirectory(espeakDir);

        String osName = System.getProperty("os.name").toLowerCase(Locale.ROOT);

        // Windows is tested first and Android before Linux, because os.name on Android also
        // reports Linux and would otherwise take the desktop Linux branch.
        if (osName.contains("win")) {
            extractSpecificFiles(Arrays.asList(
                "pipertts/win/espeak-ng.dll",
                "pipertts/win/onnxruntime.dll",
                "pipertts/win/piper_phonemize.dll",
                "pipertts/win/piper"
            ), baseDir);
            executableFile = new File(baseDir, "piper");
        }

        else if (isRunningAndroid) {
            String abi = getArchAndroid();
            extractSpecificFiles(Arrays.asList(
                "pipertts/android/" + abi + "/libespeak-ng.so",
                "pipertts/android/" + abi + "/libonnxruntime.so",
                "pipertts/android/" + abi + "/libpiper_phonemize.so",
                "pipertts/android/" + abi + "/piper"
            ), androidCacheExecDir);

            // On API 29+ the binary is launched through the system linker
            if (shouldUseLinkerBypassAPI29) {
                // Here the linker itself is the program started; synthesizeAudio passes the
                // extracted piper path as its first argument.
                executableFile = new File("/system/bin/linker" + (is64Bit() ? "64" : ""));
            } else {
                executableFile = new File(androidCacheExecDir, "piper");
            }
        }

        else if (osName.contains("linux")) {
            extractSpecificFiles(Arrays.asList(
                "pipertts/linux/libespeak-ng.so.1",
                "pipertts/linux/libonnxruntime.so.1.14.1",
                "pipertts/linux/libpiper_phonemize.so.1",
                "pipertts/linux/piper"
            ), baseDir);
            executableFile = new File(baseDir, "piper");
        }

        else if (osName.contains("mac")) {
            extractSpecificFiles(Arrays.asList(
                "pipertts/mac/libespeak-ng.1.52.0.1.dylib",
                "pipertts/mac/libespeak-ng.1.dylib",
                "pipertts/mac/libonnxruntime.1.14.1.dylib",
                "pipertts/mac/libpiper_phonemize.1.2.0.dylib",
                "pipertts/mac/libpiper_phonemize.1.dylib",
                "pipertts/mac/piper"
            ), baseDir);
            executableFile = new File(baseDir, "piper");
        }

        // In the development environment extraction is skipped, so this only marks a binary
        // already present from an earlier run.
        if (executableFile != null && executableFile.exists()) {
            executableFile.setExecutable(true);
        }
    }

    /**
     * Copies each listed resource flat into destinationDir under its bare file name, replacing any
     * existing copy on every start; when the code source is a plain file URI the classes are not
     * in a JAR and nothing is copied.
     */
    private static void extractSpecificFiles(List<String> resourcePaths, File destinationDir) throws IOException, URISyntaxException {
        URI uri = PiperClient.class.getProtectionDomain().getCodeSource().getLocation().toURI();
        if (uri.getScheme().equals("file")) {
            NarratorConfig.log("[PiperTTS] Working in the development environment. Skipping extraction from JAR.");
            return;
        }

        // Спробуйте заміни пробіли для правильних URI
        String uriString = uri.toString().replace(" ", "%20");
        URI fixedUri = URI.create(uriString);

        // The zip file system is closed by try-with-resources before the next extraction opens the
        // same URI again, since opening one that is still open throws
        // FileSystemAlreadyExistsException.
        try (final FileSystem fs = FileSystems.newFileSystem(fixedUri, Collections.emptyMap())) {
            for (String resourcePath : resourcePaths) {
                Path source = fs.getPath("/" + resourcePath);

                // getFileName drops the folder prefix, so pipertts/linux/piper lands as
                // destinationDir/piper.
                Path relativeSource = Paths.get(resourcePath).getFileName();
                Path destination = destinationDir.toPath().resolve(relativeSource.toString());

                Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void extractDirectory(File destinationDir) throws IOException, URISyntaxException {
        URI uri = PiperClient.class.getProtectionDomain().getCodeSource().getLocation().toURI();
        if (uri.getScheme().equals("file")) {
            NarratorConfig.log("[PiperTTS] Working in the development environment. Skipping extraction from JAR.");
            return;
        }

        // Спробуйте заміни пробіли для правильних URI
        String uriString = uri.toString().replace(" ", "%20");
        URI fixedUri = URI.create(uriString);

        try (final FileSystem fs = FileSystems.newFileSystem(fixedUri, Collections.emptyMap())) {
            // Copies the whole espeak-ng-data tree, keeping its subfolder layout, into
            // destinationDir.
            Path sourceDir = fs.getPath("/pipertts/espeak-ng-data");

            // Files.walk yields sourceDir itself first and parents before their children, so each
            // directory is created before files are copied into it; the root relativizes to an
            // empty path and resolves to destinationDir.
            for (Iterator<Path> it = Files.walk(sourceDir).iterator(); it.hasNext(); ) {
                Path source = it.next();
                Path relativeSource = sourceDir.relativize(source);
                // The relative path belongs to the zip file system, so it is resolved as a string;
                // resolving a Path from another provider throws ProviderMismatchException.
                Path destination = destinationDir.toPath().resolve(relativeSource.toString());

                if (Files.isDirectory(source)) {
                    Files.createDirectories(destination);
                } else {
                    Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void scheduleMaintenance() {
        // The first run starts five seconds after scheduling, and each later run five seconds
        // after the previous one ends.
        cleanupScheduler.scheduleWithFixedDelay(() -> {
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // A file with this prefix is deleted once it is a minute old, so a synthesis
                    // still writing its output keeps it. The prefix matches the createTempFile
                    // call in synthesizeAudio.
                    if (file.isFile() && file.getName().startsWith("piper_tts_") && System.currentTimeMillis() - file.lastModified() > 60000) {
                        if (file.delete()) {
                            NarratorConfig.log("[PiperTTS] Old temp file successfully deleted: " + file.getName());
                        } else {
                            NarratorConfig.log("[PiperTTS] Unable to delete old temp file: " + file.getName());
                        }
                    }
                }
            }
            // The cache size is checked on every maintenance run, after temp files are pruned.
            performCacheMaintenance();
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * A limit of zero or below turns the check off; above the limit the whole cache is cleared
     * rather than trimmed, so with 50 MB (52,428,800 bytes) a cache of 52,500,000 bytes is emptied
     * entirely.
     */
    private static void performCacheMaintenance() {
        int maxSizeMB = NarratorConfig.cacheMaxSizeMB;

        if (maxSizeMB <= 0) {
            return;
        }

        // The long cast comes before the multiplication so large limits do not overflow int, as
        // 4096 MB times 1,048,576 would.
        long maxSizeB = (long) maxSizeMB * 1024 * 1024;

        try {
            long currentSizeB = FileUtils.sizeOfDirectory(cacheDir);

            if (currentSizeB > maxSizeB) {
                NarratorConfig.logf(
                    "[PiperTTS] Cache limit exceeded. Current size: %.2f MB, Limit: %d MB. Full cleanup started.\n",
                    currentSizeB / (1024.0 * 1024.0),
                    maxSizeMB
                );
                clearCacheDirectory();
            }
        } catch (Exception e) {
            NarratorConfig.logError("[PiperTTS] Error checking size or clearing cache: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Deletes each top-level entry of the cache, counting a subfolder as one entry; a failed entry
     * is logged and the loop goes on to the next.
     */
    private static void clearCacheDirectory() {
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()) {
            NarratorConfig.logError("[PiperTTS] Unable to clear cache: folder not found.");
            return;
        }

        File[] files = cacheDir.listFiles();

        if (files == null || files.length == 0) {
            return;
        }

        int filesDeleted = 0;
        long bytesDeleted = 0;

        for (File file : files) {
            try {
                if (file.isDirectory()) {
                    // The size is measured before deleting because it can no longer be read
                    // afterwards.
                    long size = FileUtils.sizeOfDirectory(file);
                    FileUtils.deleteDirectory(file);

                    bytesDeleted += size;
                    filesDeleted++;
                } else {
                    long fileSize = file.length();
                    if (file.delete()) {
                        filesDeleted++;
                        bytesDeleted += fileSize;
                    } else {
                        NarratorConfig.logError("[PiperTTS] Failed to delete file in cache: " + file.getName());
                    }
                }
            } catch (IOException e) {
                NarratorConfig.logError("[PiperTTS] Failed to delete " + file.getName() + " in cache: " + e.getMessage());
            }
        }

        if (filesDeleted > 0) {
            NarratorConfig.logf("[PiperTTS] Complete %s folder cleanup finished. %d files (%.2f MB) deleted.\n", "cache", filesDeleted, bytesDeleted / (1024.0 * 1024.0));
        }
    }

    /**
     * Hashes "modelName|text" with SHA-256 and writes it as hex plus .wav, so the same text under
     * another voice model gets its own entry; BigInteger drops leading zeros, so names can be
     * shorter than 64 hex digits.
     */
    private static String getCacheKey(String text, String modelIdentifier) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            String dataToHash = modelIdentifier + "|" + text;
            byte[] hash = md.digest(dataToHash.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, hash).toString(16) + ".wav";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return text.hashCode() + ".wav";
        }
    }

    public static byte[] synthesizeAudio(String text) throws IOException, InterruptedException {
        // Voice models are looked up in voices/<field_74363_ab>, and a missing folder is created
        // so the user can drop models into it.
        String currentLang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
        File voicesDir = new File(baseDir, "voices");
        File langVoicesDir = new File(voicesDir, currentLang);

        if (!langVoicesDir.exists()) {
            langVoicesDir.mkdirs();
            NarratorConfig.log("[PiperTTS] A new directory has been created for the language: " + currentLang);
        }

        voiceModelFile = null;
        voiceModelJSONFile = null;
        String activeModelIdentifier = null;

        // The first .onnx file that has a matching <name>.onnx.json wins; File.listFiles gives no
        // ordering, so with several models any of them may be chosen.
        File[] onnxFiles = langVoicesDir.listFiles((d, name) -> name.toLowerCase().endsWith(".onnx"));
        if (onnxFiles != null) {
            for (File onnx : onnxFiles) {
                // Cutting at the last dot turns voice.onnx into voice, and the sibling looked for
                // is voice.onnx.json.
                String baseName = onnx.getName().substring(0, onnx.getName().lastIndexOf('.'));
                File json = new File(langVoicesDir, baseName + ".onnx.json");
                if (json.exists()) {
                    voiceModelFile = onnx;
                    voiceModelJSONFile = json;
                    activeModelIdentifier = onnx.getName();
                    break;
                }
            }
        }

        if (activeModelIdentifier == null) {
            NarratorConfig.logError("[PiperTTS] Model files not found. Narration is not possible.");
            // Missing models return null rather than throwing, so callers must treat null as no
            // audio.
            return null;
        }

        final String cacheKey = getCacheKey(text, activeModelIdentifier);
        File cacheFile = new File(cacheDir, cacheKey);

        // The cache is read before the executable checks, so cached lines still play without the
        // binary; empty cache files are skipped and a read error falls through to synthesis.
        if (NarratorConfig.enableCaching && cacheFile.exists() && cacheFile.length() > 0) {
            try {
                NarratorConfig.log("[PiperTTS] The audio file was found in the cache.");
                return Files.readAllBytes(cacheFile.toPath());
            } catch (IOException e) {
                NarratorConfig.logError("[PiperTTS] Error reading from cache. Resynthesis.");
                e.printStackTrace();
            }
        }

        if (executableFile == null || !executableFile.exists() || voiceModelFile == null || !voiceModelFile.exists() || voiceModelJSONFile == null || !voiceModelJSONFile.exists()) {
            NarratorConfig.logError("[PiperTTS] PiperTTS or model files not found. Narration is not possible.");
            return null;
        }

        File espeakDataDir = new File(baseDir, "espeak-ng-data");
        if (!espeakDataDir.exists()) {
            NarratorConfig.logError("[PiperTTS] Folder espeak-ng-data not found! Narration is not possible.");
            return null;
        }

        // The piper_tts_ prefix is what lets the maintenance thread remove files a failed or
        // interrupted synthesis leaves behind.
        File tempAudioFile = File.createTempFile("piper_tts_", ".wav", tempDir);

        ProcessBuilder pb;
        // On API 29+ the command becomes linker, then the piper path, then its options, with
        // espeak data passed explicitly and the working directory set to the folder holding the
        // extracted libraries.
        if (shouldUseLinkerBypassAPI29) {
            pb = new ProcessBuilder(
                executableFile.getAbsolutePath(),
                androidCacheExecDir + "/piper",
                "--model", voiceModelFile.getAbsolutePath(),
                "--output_file", tempAudioFile.getAbsolutePath(),
                "--espeak_data", espeakDataDir.getAbsolutePath()
            );
            pb.directory(androidCacheExecDir);
        } else {
            pb = new ProcessBuilder(
                executableFile.getAbsolutePath(),
                "--model", voiceModelFile.getAbsolutePath(),
                "--output_file", tempAudioFile.getAbsolutePath());

            pb.directory(tempDir);
        }

        Process process = pb.start();

        try (OutputStream os = process.getOutputStream();
             InputStream errorStream = process.getErrorStream()) {
            // Closing stdin after one newline-terminated line ends the input, so the text's own
            // line breaks become spaces.
            os.write((text.replaceAll("\\r?\\n|\\r", " ") + "\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
            os.close();

            ByteArrayOutputStream errorBytes = new ByteArrayOutputStream();
            byte[] errorBuffer = new byte[1024];
            int len;
            // Stderr is read to its end before waitFor so the child cannot stall on a full error
            // pipe.
            while((len = errorStream.read(errorBuffer)) != -1) {
                errorBytes.write(errorBuffer, 0, len);
            }
            if (errorBytes.size() > 0) {
                NarratorConfig.logError("[PiperTTS] Errors/logs:\n" + errorBytes.toString("UTF-8"));
            }
        }

        int exitCode = process.waitFor();
        NarratorConfig.log("[PiperTTS] The process ended with the code: " + exitCode);

        // Success needs a zero exit code and a non-empty output file; otherwise null is returned.
        if (exitCode == 0 && tempAudioFile.exists() && tempAudioFile.length() != 0) {
            byte[] audioBytes = Files.readAllBytes(tempAudioFile.toPath());

            if (NarratorConfig.enableCaching) {
                // If writing the cache throws, the IOException leaves the method before the temp
                // file is deleted, and maintenance removes it a minute later.
                try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                    fos.write(audioBytes);
                    NarratorConfig.log("[PiperTTS] The audio file has been saved to the cache.");
                }
            }

            if (tempAudioFile.exists()) {
                boolean deleted = tempAudioFile.delete();
                if (deleted) {
                    NarratorConfig.log("[PiperTTS] Deleted temp file: " + tempAudioFile.getName());
                }
            }

            return audioBytes;
        } else {
            NarratorConfig.logError("[PiperTTS] File not created or empty. Size: " + tempAudioFile.length() + " B");
            // If the file was created but is empty, delete it
            if (tempAudioFile.exists() && tempAudioFile.length() == 0) {
                boolean deleted = tempAudioFile.delete();
                if (deleted) {
                    NarratorConfig.log("[PiperTTS] Deleted empty temp file.");
                }
            }
            return null;
        }
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    /**
     * shutdown lets a run already in progress finish and stops further runs.
     */
    public static void shutdownCleanupScheduler() {
        cleanupScheduler.shutdown();
    }
}
