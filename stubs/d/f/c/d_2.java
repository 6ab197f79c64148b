// Stand-in for com.google.firebase.FirebaseApp (Firebase).
package d.f.c;

import android.content.Context;

/**
 * Firebase start-up; the stand-in has no Firebase project to start.
 */
public class d_2 {
    /** initializeApp */
    public static void a(Context context) {
    }
}
