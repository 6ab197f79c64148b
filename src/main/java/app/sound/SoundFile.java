/*
 * Turns an audio file into per-frame loudness values for the song cutter and cuts a span of it
 * back out. create checks the path and runs decode, which has ffmpeg write a temporary mono 16-bit
 * little-endian WAV, then walks its RIFF chunks to find the sample rate and the sample data and
 * fills sampleRate, numFrames and frameGains for the getters. writeFile turns frame counts into
 * seconds with the sampleRate that decode set. Both go through one helper that throws when ffmpeg
 * returns non-zero.
 */
package app.sound;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * An audio file opened for cutting. create decodes it with ffmpeg into 16-bit mono samples and
 * keeps, for each frame of samplesPerFrame samples, its gain (the root mean square); writeFile cuts
 * a run of frames from the file with ffmpeg.
 */
public class SoundFile {

    /**
     * Told how far decoding has come, from 0 to 1; returning false stops it.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private File inputFile;
    private int sampleRate;
    /**
     * Samples per gain frame; at 44100 Hz one frame spans 1024 / 44100, about 23 ms.
     */
    private int samplesPerFrame = 1024;
    private int numFrames;
    private int[] frameGains;

    /**
     * Returns null when the listener stops the decoding; throws when ffmpeg can't read the file.
     */
    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        SoundFile soundFile = new SoundFile();
        soundFile.inputFile = new File(path);
        if (!soundFile.inputFile.isFile()) {
            throw new FileNotFoundException(path);
        }
        return soundFile.decode(progressListener) ? soundFile : null;
    }

    private boolean decode(ProgressListener progressListener) throws IOException {
        // The temporary WAV is deleted in the finally below, also when decoding throws or the
        // listener stops it.
        File wav = File.createTempFile("decode", ".wav");
        try {
            ffmpeg("-y", "-i", inputFile.getPath(), "-vn", "-ac", "1", "-c:a", "pcm_s16le", wav.getPath());
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wav)))) {
                // Skips the 12-byte RIFF header: the "RIFF" tag, the file size and the "WAVE" tag.
                in.skipBytes(12);
                int dataSize = 0;
                // Reads chunk after chunk until the "data" chunk; running off the end raises
                // EOFException, caught below.
                while (dataSize == 0) {
                    String chunk = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "US-ASCII");
                    // RIFF sizes are little-endian while readInt reads big-endian, hence the byte
                    // swap.
                    int size = Integer.reverseBytes(in.readInt());
                    if (chunk.equals("fmt ")) {
                        // Skips the format code and channel count (2 bytes each); after the 4-byte
                        // rate read next, size - 8 bytes of the chunk remain.
                        in.skipBytes(4);
                        sampleRate = Integer.reverseBytes(in.readInt());
                        in.skipBytes(size - 8);
                    } else if (chunk.equals("data")) {
                        dataSize = size;
                    } else {
                        in.skipBytes(size);
                    }
                }
                int numSamples = dataSize / 2;
                // Ceiling division, so a partial last frame still counts: 2500 samples give (2500
                // + 1023) / 1024 = 3 frames.
                numFrames = (numSamples + samplesPerFrame - 1) / samplesPerFrame;
                frameGains = new int[numFrames];
                for (int frame = 0; frame < numFrames; frame++) {
                    // Only the last frame can be short: for 2500 samples frame 2 gets 2500 - 2048
                    // = 452 samples.
                    int count = Math.min(samplesPerFrame, numSamples - frame * samplesPerFrame);
                    double sum = 0;
                    for (int i = 0; i < count; i++) {
                        short sample = Short.reverseBytes(in.readShort());
                        sum += (double) sample * sample;
                    }
                    // Root mean square of the frame, from 0 up to 32768 for full-scale samples,
                    // the scale onDraw divides by.
                    frameGains[frame] = (int) Math.sqrt(sum / count);
                    if (progressListener != null && !progressListener.reportProgress((frame + 1) / (double) numFrames)) {
                        // create then returns null instead of the object.
                        return false;
                    }
                }
            } catch (EOFException e) {
                throw new IOException("Bad decoded data of " + inputFile, e);
            }
        } finally {
            wav.delete();
        }
        return true;
    }

    /**
     * Writes numFrames frames from startFrame into outputFile, in the format its name ends with.
     */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // Frames become seconds: startFrame 100 at 44100 Hz gives 100 * 1024 / 44100 = 2.322 s.
        double start = startFrame * (double) samplesPerFrame / sampleRate;
        double length = numFrames * (double) samplesPerFrame / sampleRate;
        // Locale.US keeps a dot as the decimal mark that ffmpeg expects; "-y" overwrites an
        // existing output file.
        ffmpeg("-y", "-ss", String.format(Locale.US, "%.3f", start), "-i", inputFile.getPath(),
                "-t", String.format(Locale.US, "%.3f", length), "-vn", outputFile.getPath());
    }

    private static void ffmpeg(String... arguments) throws IOException {
        if (FFmpeg.execute(arguments) != 0) {
            throw new IOException("ffmpeg failed: " + String.join(" ", arguments));
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }
}
