/*
 * Holds static state that is shared across the process and that SDK screens read: the game's
 * Application, and whether to use landscape or portrait layouts. The orientation is portrait until
 * initGame sets it.
 */
package com.zenvitor.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * The game's application and screen orientation, set by SdkHelper.initGame.
 */
public class AppHelper {
    public static Application application;
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    public static int getOrientation() {
        return orientation;
    }

    public Context getContext() {
        return application;
    }
}
