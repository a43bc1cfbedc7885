/*
 * Static helpers over one private SharedPreferences file named zs_action, storing strings and ints
 * under the KEY_ constants. Every call looks up the file again from the given Context. Writes use
 * apply(), so the value is visible in memory at once and reaches disk in the background. Nothing
 * here is cached, so any Context of the app reads the same values.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server config, the device ids and the player's last actions, kept in one SharedPreferences
 * file.
 */
public class ActionLogger {
    public static final String KEY_PRIVACY_STATE = "privacy_state";
    public static final String KEY_REGISTER_STATE = "register_state";
    public static final String KEY_CS_QQ = "cs_qq";
    public static final String KEY_CS_GROUP = "cs_group";
    public static final String KEY_INIT_PARAMS = "init_params";
    public static final String KEY_OAID = "oaid";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_IDENTITY_TYPE = "identity_type";
    /**
     * Where the real-name form was last opened from: 0 the user centre.
     */
    public static final String KEY_REAL_NAME_FROM = "real_name_from";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zs_action", Context.MODE_PRIVATE);
    }

    /**
     * Each call opens its own editor, so two puts are two separate applies rather than one batch.
     */
    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Same as putString. The int overload below stores with putInt, so such a key must be read
     * back as an int; reading it through getString throws ClassCastException.
     */
    public static void save(String key, String value, Context context) {
        putString(key, value, context);
    }

    public static void save(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
