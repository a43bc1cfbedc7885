/*
 * Click handler on the splash ad that skips the rest of the countdown.
 */
package com.zenvitor.sdk.ui;

import android.os.CountDownTimer;
import android.view.View;

/**
 * A tap on the splash ad skips it: stops the countdown and ends the splash.
 */
final class SplashSkipClickListener implements View.OnClickListener {
    final LoadingActivity loadingActivity;
    final CountDownTimer timer;

    SplashSkipClickListener(LoadingActivity loadingActivity, CountDownTimer timer) {
        this.loadingActivity = loadingActivity;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops the timer from calling onFinish later; even if it did,
        // SplashJumpTask would return early because the activity is finishing.
        timer.cancel();
        new SplashJumpTask(loadingActivity).run();
    }
}
