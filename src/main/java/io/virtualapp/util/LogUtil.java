/*
 * Writes debug messages to logcat under one tag, VApp.
 */
package io.virtualapp.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "VApp";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
