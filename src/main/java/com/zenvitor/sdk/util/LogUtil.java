/*
 * Writes an error-level line to the Android log under the given tag; ImageSaver uses it for failed
 * saves.
 */
package com.zenvitor.sdk.util;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
