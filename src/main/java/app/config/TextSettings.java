package app.config;

/**
 * Settings of the frame generator, chosen with the seconds per slide. baseDuration is the number
 * of frames the preview counts per photo, less five.
 */
public class TextSettings {
    public static float size = 30f;
    public static int count = 10;
    public static float baseDuration = 25f;
}
