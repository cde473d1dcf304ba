package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers custom analytics event: it carries its name.
 */
public class CustomEvent {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
