/*
 * Each run, on whatever thread executes the task, simply calls the tracker's onTimerTick.
 */
package com.zenvitor.sdk.util;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask
{
    final ProgressTracker tracker;

    ProgressTimerTask(ProgressTracker tracker)
    {
        this.tracker = tracker;
    }

    public void run()
    {
        this.tracker.onTimerTick();
    }
}
