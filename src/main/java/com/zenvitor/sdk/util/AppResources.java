/*
 * Holds the Application in a static field so resources can be read from anywhere without passing a
 * Context. setApplication must run first, because every getter dereferences that field and would
 * throw NullPointerException while it is unset.
 */
package com.zenvitor.sdk.util;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class AppResources {

    private static Application application;

    /**
     * A later call replaces the stored Application for every caller.
     */
    public static void setApplication(@NonNull Application application) {
        AppResources.application = application;
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return application.getResources().getDrawable(id);
    }

    public static String getString(@StringRes int id) {
        return application.getResources().getString(id);
    }

    public static int getColor(@ColorRes int id) {
        return application.getResources().getColor(id);
    }
}
