// Stand-in for the (renamed) Firebase Cloud Messaging RemoteMessage: a push message's data map,
// which the app reads as E().
package com.go.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> E() {
        return data;
    }
}
