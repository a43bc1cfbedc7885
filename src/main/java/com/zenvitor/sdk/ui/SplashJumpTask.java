/*
 * Ends the splash by calling LoadingActivity's static finishListener, if one is set, and then
 * finishing the activity.
 */
package com.zenvitor.sdk.ui;

/**
 * Ends the splash: tells the game's finish listener and closes the activity, once only, since the
 * delayed jump, the countdown and a skip tap may all run it.
 */
final class SplashJumpTask implements Runnable {
    final LoadingActivity loadingActivity;

    SplashJumpTask(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void run() {
        // finish() makes isFinishing() true, so any later run returns here and the listener is
        // told only once.
        if (loadingActivity.isFinishing()) {
            return;
        }
        if (LoadingActivity.finishListener != null) {
            LoadingActivity.finishListener.loadingFinish();
        }
        loadingActivity.finish();
    }
}
