// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg).
package d.d.a;

/**
 * Receives the statistics of a running ffmpeg command.
 */
public interface h {
    void a(g_2 statistics);
}
