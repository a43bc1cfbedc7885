package com.zenvitor.sdk.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
    final ProgressTracker tracker;

    ProgressHandler(ProgressTracker pc)
    {
        super();
        this.tracker = pc;
    }

    public void handleMessage(Message m)
    {
        // A missing "progress" key reads as 0. Only exactly 100 cancels the timer, not larger
        // values.
        Bundle b = m.getData();
        // stop once the reported progress reaches 100
        if (b.getInt("progress") == 100)
            this.tracker.timer.cancel();
    }
}
