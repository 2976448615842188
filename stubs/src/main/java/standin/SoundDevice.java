// Stand-in for the sound card: a Java Sound mixer whose lines play in real time into WAV files,
// played-1.wav, played-2.wav... in the folder named by the system property standin.sound.dir
// (default: "played" in the working folder), so what was played can be read back. It is
// registered in META-INF/services; the launcher and the tests make it the default line with the
// property javax.sound.sampled.SourceDataLine=standin.SoundDevice.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SoundDevice extends MixerProvider {

    private static final Mixer.Info INFO = new Mixer.Info("Stand-in sound device", "standin", "Plays into WAV files", "1") {
    };
    private static final AtomicInteger played = new AtomicInteger();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        // Ignores which info was asked for and never throws, unlike Java Sound's MixerProvider,
        // which rejects info it does not supply.
        return new FileMixer();
    }

    /**
     * The folder the lines write into.
     */
    public static File folder() {
        return new File(System.getProperty("standin.sound.dir", "played"));
    }

    static class FileMixer implements Mixer {

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[]{new Line.Info(SourceDataLine.class)};
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {
            return info.getLineClass().isAssignableFrom(SourceDataLine.class);
        }

        public Line getLine(Line.Info info) {
            return new FileLine();
        }

        public int getMaxLines(Line.Info info) {
            return AudioSystem.NOT_SPECIFIED;
        }

        /**
         * Lines opened from this mixer are not tracked, so this is always empty rather than
         * listing the open source lines.
         */
        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
        }

        public void unsynchronize(Line[] lines) {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }

        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public void open() {
        }

        public void close() {
        }

        public boolean isOpen() {
            return true;
        }

        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type type) {
            return false;
        }

        public Control getControl(Control.Type type) {
            throw new IllegalArgumentException("No control " + type);
        }

        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    /**
     * A line that takes as long to write as the sound lasts, and on close saves what was written.
     */
    static class FileLine implements SourceDataLine {

        /**
         * The gain can be set but is never applied to the written samples.
         */
        private final FloatControl gain = new FloatControl(FloatControl.Type.MASTER_GAIN, -80.0F, 6.0206F, 0.1F, 0, 0.0F, "dB") {
        };
        private final ByteArrayOutputStream written = new ByteArrayOutputStream();
        private AudioFormat format;
        private volatile boolean open;
        private volatile boolean running;
        private long startNanos;
        private long playedNanos;

        public void open(AudioFormat format, int bufferSize) {
            open(format);
        }

        public void open(AudioFormat format) {
            this.format = format;
            open = true;
        }

        public void open() {
            open(new AudioFormat(22050, 16, 1, true, false));
        }

        /**
         * Takes the bytes, then waits while they play; returns early when the line is stopped or
         * closed from another thread.
         */
        public int write(byte[] bytes, int offset, int length) {
            if (!open) {
                return 0;
            }
            synchronized (written) {
                written.write(bytes, offset, length);
            }
            if (startNanos == 0) {
                startNanos = System.nanoTime();
            }
            playedNanos += (long) (length / format.getFrameSize() / format.getFrameRate() * 1e9);
            // Waiting happens only after start(). A write before it returns at once, whereas a
            // real line would block once its buffer filled.
            while (open && running && System.nanoTime() - startNanos < playedNanos) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return length;
        }

        /**
         * Returns at once, unlike Java Sound, where drain blocks until queued data has played.
         * Flush likewise discards nothing.
         */
        public void drain() {
        }

        public void flush() {
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return 4096;
        }

        /**
         * A fixed figure, not the free buffer space that Java Sound reports.
         */
        public int available() {
            return 4096;
        }

        public int getFramePosition() {
            return (int) getLongFramePosition();
        }

        /**
         * Counts frames written so far, not frames played.
         */
        public long getLongFramePosition() {
            return written.size() / format.getFrameSize();
        }

        public long getMicrosecondPosition() {
            return getLongFramePosition() * 1000000L / (long) format.getFrameRate();
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        public Line.Info getLineInfo() {
            return new DataLine.Info(SourceDataLine.class, format);
        }

        /**
         * Saves what was written as the next played-N.wav: written whole under another name, then
         * renamed, so a reader never finds it half written.
         */
        public synchronized void close() {
            if (!open) {
                return;
            }
            open = false;
            running = false;
            byte[] bytes;
            synchronized (written) {
                bytes = written.toByteArray();
            }
            File folder = folder();
            folder.mkdirs();
            File file = new File(folder, "played-" + played.incrementAndGet() + ".wav");
            File part = new File(folder, file.getName() + ".part");
            try {
                AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes), format, bytes.length / format.getFrameSize()),
                        AudioFileFormat.Type.WAVE, part);
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                throw new RuntimeException("Cannot save " + file, e);
            }
        }

        public boolean isOpen() {
            return open;
        }

        public Control[] getControls() {
            return new Control[]{gain};
        }

        public boolean isControlSupported(Control.Type type) {
            return type == FloatControl.Type.MASTER_GAIN;
        }

        public Control getControl(Control.Type type) {
            if (type != FloatControl.Type.MASTER_GAIN) {
                throw new IllegalArgumentException("No control " + type);
            }
            return gain;
        }

        /**
         * Listeners are dropped, so no line events are sent on open, start, stop or close, unlike
         * a real line.
         */
        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }
}
