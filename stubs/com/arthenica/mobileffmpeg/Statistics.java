// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg).
package com.arthenica.mobileffmpeg;

/**
 * Progress of a running ffmpeg command.
 */
public class Statistics {
    /**
     * Time of the output written so far, in ms.
     */
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
