/*
 * Permission-request callback for LoadingActivity. It ignores the permissions and their results
 * and always calls startDelayedJump, so a denial never holds up the splash.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.base.SdkBaseActivity;

/**
 * Starts the splash's delayed end once the player answered the permission request, whatever the
 * answer.
 */
final class PermissionResultCallback implements SdkBaseActivity.PermissionCallback {
    final LoadingActivity loadingActivity;

    PermissionResultCallback(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        loadingActivity.startDelayedJump();
    }
}
