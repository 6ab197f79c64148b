// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase).
package d.f.c.g;

/**
 * Topic subscriptions; the stand-in has no messaging server to subscribe with.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** subscribeToTopic */
    public void a(String topic) {
    }
}
