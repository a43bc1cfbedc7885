/*
 * Stores an enabled flag and an x/y position through PrefsUtil under fixed keys. Unset values
 * default to true, 0 and 400. It also converts dip to pixels.
 */
package com.zenvitor.sdk.util;

import android.content.Context;

public class DisplayPrefs {

    public static boolean isFilEnabled(Context context){
        return PrefsUtil.get(context, "fil_", true);
    }
    public static int getPosX(Context context){
        return PrefsUtil.get(context, "fx_", 0);
    }
    public static int getPosY(Context context){
        return PrefsUtil.get(context, "fy_", 400);
    }
    public static void savePosition(Context context, boolean enabled, int x, int y){
        PrefsUtil.put(context, "fil_", enabled);
        PrefsUtil.put(context, "fx_", x);
        PrefsUtil.put(context, "fy_", y);
    }
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 3 dip
        // at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dip * scale + 0.5f);
    }
}
