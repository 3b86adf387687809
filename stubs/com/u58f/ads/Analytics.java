package com.u58f.ads;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service, which can't be had here: each call writes the event and its
 * values to the Android log instead of sending them.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void track(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    public static void trackValue(String category, String name, String event, String unit, double value) {
        Log.i(TAG, event + " " + category + " " + name + " value=" + value + " " + unit);
    }

    public static void trackCount(String category, String name, String event, String unit, double value) {
        Log.i(TAG, event + " " + category + " " + name + " count=" + value + " " + unit);
    }
}
