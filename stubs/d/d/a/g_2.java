// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg).
package d.d.a;

/**
 * Progress of a running ffmpeg command.
 */
public class g_2 {
    /**
     * Time of the output written so far, in ms.
     */
    public int f;
}
