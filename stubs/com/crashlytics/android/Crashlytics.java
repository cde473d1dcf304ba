package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash reporting kit: the reporting service is not rebuilt, so the
 * kit only names itself when started.
 */
public class Crashlytics {
}
