// Stand-in for com.google.firebase.FirebaseApp (Firebase).
package com.google.firebase;

import android.content.Context;

/**
 * Firebase start-up; the stand-in has no Firebase project to start.
 */
public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
