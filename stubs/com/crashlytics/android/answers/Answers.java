package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service: the service is not rebuilt, so each custom event's
 * name goes to the log (tag "Answers").
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.name);
    }
}
