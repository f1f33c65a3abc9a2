// Stand-in for Firebase Crashlytics (not served here; crash reporting gets a plain stand-in):
// recorded exceptions go to the log and are kept in memory instead of being sent anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> recorded = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.w("Crashlytics", "recorded: " + throwable);
    }

    /** What was recorded so far. */
    public synchronized List<Throwable> recorded() {
        return new ArrayList<>(recorded);
    }
}
