// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg).
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the ffmpeg found on PATH with the given arguments and waits for it.
 */
public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    /**
     * Runs ffmpeg; each time= it prints reaches Config's statistics callback. The exit code is
     * returned and becomes Config's last return code.
     */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        int returnCode;
        try {
            // This stub starts the ffmpeg found on PATH as a separate process, while mobile-ffmpeg
            // runs its bundled native ffmpeg library inside the app's own process.
            Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            Reader err = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() > 0) {
                    Log.d("mobile-ffmpeg", line.toString());
                    Matcher m = TIME.matcher(line);
                    if (m.find()) {
                        String cs = (m.group(4) + "00").substring(0, 3);
                        Config.statistics(((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60
                                + Integer.parseInt(m.group(3))) * 1000 + Integer.parseInt(cs));
                    }
                    line.setLength(0);
                }
            }
            returnCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("mobile-ffmpeg", "ffmpeg failed to run", e);
            returnCode = 1;
        }
        Config.setLastReturnCode(returnCode);
        return returnCode;
    }
}
