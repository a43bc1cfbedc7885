/*
 * Stores the SDK's string values in one private SharedPreferences file, under the key names
 * defined here, through put, get and remove.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored strings, in one SharedPreferences file.
 */
public class SP {
    /**
     * Callers share these key names, and each one maps to a single string entry in the file.
     */
    public static final String INIT_INFO = "init_info";
    public static final String SOURCE_INFO = "source_info";
    public static final String CURRENT_USER = "current_user";
    public static final String ACCOUNT_LIST = "account_list";
    /**
     * The user who skipped the optional real-name check; not asked again.
     */
    public static final String IDENTITY_TIP_USER = "identity_tip_user";
    public static final String LOGIN_STATE = "login_state";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_DATA = "login_data";

    private static SharedPreferences prefs(Context context) {
        // This file is separate from PrefsUtil's zs_display, so keys never clash across the two.
        return context.getSharedPreferences("zs_sdk", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value, Context context) {
        // apply commits in the background, but a get right after it already returns the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue, Context context) {
        // defValue comes back when the key was never put or has been removed.
        return prefs(context).getString(key, defValue);
    }

    /**
     * Removing a key that is absent leaves the stored values unchanged.
     */
    public static void remove(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }
}
