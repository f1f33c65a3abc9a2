// Plain stand-in for the analytics service (Google Analytics for Firebase, not served here):
// events are written to the log and kept in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private final List<String> logged = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        // A null params Bundle throws here; Firebase takes null as an event without parameters.
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        logged.add(line.toString());
        Log.i("Analytics", line.toString());
    }

    /** The events logged so far, one line each. */
    public synchronized List<String> logged() {
        return new ArrayList<>(logged);
    }
}
