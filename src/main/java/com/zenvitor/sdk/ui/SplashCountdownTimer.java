/*
 * CountDownTimer for the splash ad. It shows the remaining whole seconds on LoadingActivity's time
 * text and ends the splash through SplashJumpTask when it finishes.
 */
package com.zenvitor.sdk.ui;

import android.os.CountDownTimer;

/**
 * Counts the splash ad down as "Ns" and ends the splash at zero.
 */
final class SplashCountdownTimer extends CountDownTimer {
    final LoadingActivity loadingActivity;

    SplashCountdownTimer(LoadingActivity loadingActivity, long millis, long interval) {
        super(millis, interval);
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 4001 ms gives (4001 + 999) / 1000 = 5, shown as "5s", and 1 ms still shows
        // "1s".
        loadingActivity.timeTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        new SplashJumpTask(loadingActivity).run();
    }
}
