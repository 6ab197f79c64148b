// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg).
package com.arthenica.mobileffmpeg;

/**
 * Receives the statistics of a running ffmpeg command.
 */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
