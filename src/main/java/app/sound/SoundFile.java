package app.sound;

import java.io.File;
import java.io.IOException;

/**
 * An audio file opened for cutting. Decoding and writing are not in this version yet: create only
 * records the file, and writeFile writes nothing.
 */
public class SoundFile {

    /**
     * Told how far decoding has come, from 0 to 1; returning false stops it.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private File inputFile;

    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        SoundFile soundFile = new SoundFile();
        soundFile.inputFile = new File(path);
        return soundFile;
    }

    /**
     * Writes numFrames frames from startFrame into outputFile.
     */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
    }
}
