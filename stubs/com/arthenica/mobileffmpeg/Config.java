// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg).
package com.arthenica.mobileffmpeg;

/**
 * Statistics callback and last return code of the ffmpeg runs made by the FFmpeg stand-in.
 */
public class Config {
    private static StatisticsCallback statisticsCallback;
    private static Statistics statistics = new Statistics();
    private static int lastReturnCode;

    public static void resetStatistics() {
        statistics = new Statistics();
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    /**
     * Called by the FFmpeg stand-in for each time= that ffmpeg prints.
     */
    public static void statistics(int timeMs) {
        statistics.setTime(timeMs);
        if (statisticsCallback != null) {
            statisticsCallback.apply(statistics);
        }
    }

    /**
     * Called by the FFmpeg stand-in when a run ends.
     */
    public static void setLastReturnCode(int returnCode) {
        lastReturnCode = returnCode;
    }
}
