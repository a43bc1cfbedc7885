/*
 * Answers whether the device has a connected network and which kind it is, both read from the
 * ConnectivityManager's active network info.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // This returns null when no network is active, and both public methods check for that
        // before using it.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network (1 Wi-Fi, 0 mobile), or -1 without one.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }
}
