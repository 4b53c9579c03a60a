// Stand-in for Google Play services GCM (a host push service, not available here): only the members this
// app calls. Topic subscriptions are remembered in memory per token.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final Map<String, Set<String>> topicsByToken = new HashMap<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        Set<String> topics = topicsByToken.get(registrationToken);
        if (topics == null) {
            topics = new HashSet<>();
            topicsByToken.put(registrationToken, topics);
        }
        topics.add(topic);
    }

    public synchronized void unsubscribe(String registrationToken, String topic) throws IOException {
        Set<String> topics = topicsByToken.get(registrationToken);
        if (topics != null) {
            topics.remove(topic);
        }
    }
}
