/*
 * Forwards each broadcast it receives to the tracker's onBroadcastReceived. The context and intent
 * are not inspected, so any action delivered to it triggers the callback.
 */
package com.zenvitor.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver
{
    final ProgressTracker tracker;

    ConnectivityReceiver(ProgressTracker tracker)
    {
        this.tracker = tracker;
    }

    public void onReceive(Context context, Intent intent)
    {
        this.tracker.onBroadcastReceived();
    }
}
