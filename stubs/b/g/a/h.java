// Stand-in for androidx.core.app.NotificationCompat.DecoratedCustomViewStyle (AndroidX Core).
package b.g.a;

/** Custom content views drawn inside the system's notification frame. */
public class h {
}
