// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase).
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message with its data payload.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
