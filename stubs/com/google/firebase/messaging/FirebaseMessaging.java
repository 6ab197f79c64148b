// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase).
package com.google.firebase.messaging;

/**
 * Topic subscriptions; the stand-in has no messaging server to subscribe with.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
