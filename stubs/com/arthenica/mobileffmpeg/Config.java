// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg).
package com.arthenica.mobileffmpeg;

import d.d.a.g_2;
import d.d.a.h;

/**
 * Statistics callback and last return code of the ffmpeg runs made by the FFmpeg stand-in
 * (d.d.a.b_2).
 */
public class Config {
    private static h statisticsCallback;
    private static g_2 statistics = new g_2();
    private static int lastReturnCode;

    public static void resetStatistics() {
        statistics = new g_2();
    }

    public static void enableStatisticsCallback(h callback) {
        statisticsCallback = callback;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    /**
     * Called by the FFmpeg stand-in for each time= that ffmpeg prints.
     */
    public static void statistics(int timeMs) {
        statistics.f = timeMs;
        if (statisticsCallback != null) {
            statisticsCallback.a(statistics);
        }
    }

    /**
     * Called by the FFmpeg stand-in when a run ends.
     */
    public static void setLastReturnCode(int returnCode) {
        lastReturnCode = returnCode;
    }
}
