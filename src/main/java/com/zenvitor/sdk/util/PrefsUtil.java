/*
 * Wraps one private SharedPreferences file with typed get and put overloads for booleans and ints.
 * The type of the default or of the value picks the overload, so a key must always be read with
 * the type it was written with.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored booleans and ints, such as the gift icon's place (DisplayPrefs).
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        // This file is separate from SP's zs_sdk, so the two never share keys.
        return context.getSharedPreferences("zs_display", Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value from the in-memory copy.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
