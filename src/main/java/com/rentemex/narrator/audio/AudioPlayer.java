/*
 * Speaks text by synthesizing it through PiperClient on one background worker and playing the
 * returned WAV bytes. Playback uses javax.sound by default, or OpenAL when PiperClient reports
 * Android. Each new request cancels the previous task and closes its output line, so at most one
 * utterance plays through the shared line at a time. The task handle and line are shared between
 * the calling thread and the worker, and every write to the line happens under the class lock.
 */
package com.rentemex.narrator.audio;

import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.network.PiperClient;

import java.io.ByteArrayInputStream;
import java.nio.channels.ClosedByInterruptException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundCategory;

import org.lwjgl.openal.AL10;
import org.lwjgl.util.WaveData;

public class AudioPlayer {
    /**
     * A single thread serializes synthesis and playback. The field is not final because speakAsync
     * replaces it after shutdown.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static volatile Future<?> currentTask;
    /**
     * The line is published before it is opened so that stop or a newer request can close it while
     * the worker is still writing.
     */
    private static volatile SourceDataLine audioLine;

    /**
     * This method, stop and the worker's finally blocks share the class lock, which keeps them
     * from racing over currentTask and audioLine.
     */
    public static synchronized void speakAsync(String text) {
        if (executor.isShutdown()) {
            NarratorConfig.log("[PiperTTS] The thread pool was closed, creating a new one.");
            executor = Executors.newSingleThreadExecutor();
        }

        if (currentTask != null && !currentTask.isDone()) {
            // Cancelling with interruption only sets the worker's interrupt flag. The worker
            // checks that flag after synthesis and between 4096-byte chunks.
            currentTask.cancel(true);
        }
        if (audioLine != null) {
            // Closing the old line here silences it immediately, instead of waiting for the worker
            // to notice the interrupt.
            audioLine.stop();
            audioLine.close();
            audioLine = null;
        }

        currentTask = executor.submit(() -> {
            byte[] audioBytes = null;
            try {
                NarratorConfig.log("[PiperTTS] Text synthesis: " + text);
                audioBytes = PiperClient.synthesizeAudio(text);

                // A request cancelled while synthesis was running stops here without playing
                // anything.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                if (audioBytes != null && audioBytes.length > 0) {
                    if (PiperClient.isRunningAndroid) {
                        playWAVOpenAL(audioBytes);
                    } else {
                        playWAV(audioBytes);
                    }
                }
            } catch (CancellationException ce) {
            } catch (Exception e) {
                if (!(e instanceof InterruptedException) && !(e instanceof ClosedByInterruptException)) {
                    NarratorConfig.logError("[PiperTTS] Error in synthesis thread: " + e.getMessage());
                    e.printStackTrace();
                }
            } finally {
                // The line is always released, even after an exception, so the next request starts
                // with audioLine null.
                synchronized (AudioPlayer.class) {
                    if (audioLine != null) {
                        audioLine.close();
                        audioLine = null;
                    }
                }
            }
        });
    }

    private static void playWAV(byte[] audioBytes) {
        if (audioBytes == null || audioBytes.length == 0) {
            return;
        }

        // Both streams close automatically. If the header cannot be parsed, the exception is
        // logged by the catch below.
        try (ByteArrayInputStream bais = new ByteArrayInputStream(audioBytes);
             AudioInputStream ais = AudioSystem.getAudioInputStream(bais)) {

            DataLine.Info info = new DataLine.Info(SourceDataLine.class, ais.getFormat());
            if (!AudioSystem.isLineSupported(info)) {
                NarratorConfig.logError("[PiperTTS] Audio format not supported: " + ais.getFormat());
                return;
            }

            SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info);

            synchronized (AudioPlayer.class) {
                audioLine = line;
            }

            line.open(ais.getFormat());

            // The value returned for SoundCategory.MASTER is clamped to 0..1 before it is
            // converted to a gain.
            float mcVolume = Minecraft.func_71410_x().field_71474_y.func_151438_a(SoundCategory.MASTER);
            if (mcVolume < 0.0f) mcVolume = 0.0f;
            if (mcVolume > 1.0f) mcVolume = 1.0f;

            if (line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                FloatControl gainControl = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);

                float minGain = gainControl.getMinimum();
                float maxGain = gainControl.getMaximum();

                // Convert the linear game volume to decibels
                float dB;
                // log10(0) is negative infinity, so silence maps directly to the control's
                // minimum. For example, 0.5 gives 20*log10(0.5) ≈ -6.02 dB, and 0.1 gives -20 dB.
                if (mcVolume == 0.0f) {
                    dB = minGain; 
                } else {
                    dB = (float) (Math.log10(mcVolume) * 20.0);
                }
                // This keeps the result inside what the line accepts, since setValue rejects
                // values outside the control's range.
                if (dB < minGain) dB = minGain;
                if (dB > maxGain) dB = maxGain;

                gainControl.setValue(dB);
            }

            line.start();

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = ais.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                line.write(buffer, 0, bytesRead);
            }

            // drain blocks until all queued audio has played, so the worker does not move on while
            // the speech is still audible.
            line.drain();
            line.close();
        } catch (Exception e) {
            if (!(e instanceof ClosedByInterruptException)) {
                NarratorConfig.logError("[PiperTTS] Audio playback error: " + e.getMessage());
                e.printStackTrace();
            }
        } finally {
            synchronized (AudioPlayer.class) {
                // A line that was fetched but never opened, for example because open threw, is
                // cleared. An open line is left for the worker's own finally block.
                if (audioLine != null && !audioLine.isOpen()) {
                    audioLine = null;
                }
            }
        }
    }

    /**
     * The volume is passed as a linear AL gain without clamping, because OpenAL gain needs no
     * decibel conversion.
     */
    public static void playWAVOpenAL(byte[] wavBytes) {
        WaveData waveFile = WaveData.create(wavBytes);
        if (waveFile == null) {
            return;
        }
    
        int buffer = AL10.alGenBuffers();
        int source = AL10.alGenSources();
    
        AL10.alBufferData(buffer, waveFile.format, waveFile.data, waveFile.samplerate);
        AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
    
        // The samples have already been copied into the AL buffer, so the decoded WAV data can be
        // released.
        waveFile.dispose();
    
        // With a relative source at its default position, the sound plays at the listener with no
        // distance attenuation.
        AL10.alSourcei(source, AL10.AL_SOURCE_RELATIVE, AL10.AL_TRUE);
    
        float mcVolume = Minecraft.func_71410_x().field_71474_y.func_151438_a(SoundCategory.MASTER);
        AL10.alSourcef(source, AL10.AL_GAIN, mcVolume);
    
        AL10.alSourcePlay(source);
    
        // Polls every 50 ms on the worker thread, so cancel(true) interrupts the wait, and stops and
        // frees the source and buffer once it ends or the task is cancelled.
        try {
            while (AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING) {
                Thread.sleep(50);
            }
        } catch (Exception ignored) {
        } finally {
            AL10.alSourceStop(source);
            AL10.alDeleteSources(source);
            AL10.alDeleteBuffers(buffer);
        }
    }   

    /**
     * This shares the lock with speakAsync, so a request cannot start between the cancel and the
     * line being closed.
     */
    public static synchronized void stop() {
        if (currentTask != null && !currentTask.isDone()) {
            currentTask.cancel(true);
        }
        if (audioLine != null) {
            audioLine.stop();
            audioLine.close();
            audioLine = null;
        }
    }

    public static void shutdown() {
        // shutdown lets the running task finish and only blocks new submissions, and speakAsync
        // detects the closed pool and creates a fresh one.
        executor.shutdown();
    }
}
