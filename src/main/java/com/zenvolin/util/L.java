package com.zenvolin.util;

import android.util.Log;

/**
 * Debug logging shorthand.
 */
public class L {

    private static final String TAG = "Zenvolin";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
