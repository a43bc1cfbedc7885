/*
 * Reads an int named progress from each message's Bundle and cancels the tracker's timer when it
 * equals exactly 100. A missing key reads as 0.
 */
package com.zenvitor.sdk.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
    final ProgressTracker tracker;

    ProgressHandler(ProgressTracker tracker)
    {
        this.tracker = tracker;
    }

    public void handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        // stop once the reported progress reaches 100
        if (data.getInt("progress") == 100)
            this.tracker.timer.cancel();
    }
}
