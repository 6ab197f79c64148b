/*
 * Checks the decoder against a tone made on the fly: it decodes one second of tone and one second
 * of silence into 1024-sample frames with a gain per frame and reports progress once per frame. It
 * also checks that the waveform view converts between milliseconds, pixels, seconds and frames of
 * that decoded sound.
 */
package app.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ValvoTix.music.AudioActivityTabTest;
import com.ValvoTix.music.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundFileTest {
    /**
     * The folder is recreated for each test and deleted afterwards, so each test writes its own
     * tone.wav.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** 1 s of tone, then 1 s of silence, at 8000 Hz: 16000 samples. */
    private String toneThenSilence() throws Exception {
        File wav = new File(dir.getRoot(), "tone.wav");
        // The ffmpeg lavfi source makes a 440 Hz sine at 8000 Hz for 1 s, and apad pads it with
        // silence to 2 s in all.
        AudioActivityTabTest.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=8000:duration=1,apad=whole_dur=2", wav.getPath());
        return wav.getPath();
    }

    @Test
    public void decodesTheSongIntoFramesWithTheirGainsAtItsOwnRate() throws Exception {
        List<Double> progress = new ArrayList<>();
        SoundFile sound = SoundFile.create(toneThenSilence(), progress::add);
        assertEquals(8000, sound.getSampleRate());
        // 16000 samples / 1024 = 15.625, so the partial last frame counts as a 16th frame.
        assertEquals(16, sound.getNumFrames());
        int[] gains = sound.getFrameGains();
        // Frame 7 covers samples 7168 to 8191 and the tone stops at 8000, so that frame is left
        // out of both loops.
        for (int frame = 0; frame < 7; frame++) {
            assertTrue(gains[frame] > 2000);
        }
        for (int frame = 8; frame < 16; frame++) {
            assertEquals(0, gains[frame]);
        }
        // One progress value per frame, with the last one at exactly 1.0.
        assertEquals(16, progress.size());
        assertEquals(1.0, progress.get(15), 0);
    }

    @Test
    public void waveformTurnsMillisecondsIntoFramesOfTheSong() throws Exception {
        WaveformView view = new WaveformView(RuntimeEnvironment.getApplication(), null);
        view.setSoundFile(SoundFile.create(toneThenSilence(), fraction -> true));
        // A frame of 1024 samples at 8000 Hz lasts 128 ms; a pixel is a frame.
        assertEquals(10, view.millisecsToPixels(1280));
        assertEquals(1.28, view.pixelsToSeconds(10), 1e-9);
        // 1000 ms is 7.8125 frames of 128 ms. The expected 8 needs that to become 8 pixels, which
        // is 1.024 s and 8 frames; 7 pixels would give 0.896 s and 7 frames.
        assertEquals(8, view.secondsToFrames(view.pixelsToSeconds(view.millisecsToPixels(1000))));
    }
}
