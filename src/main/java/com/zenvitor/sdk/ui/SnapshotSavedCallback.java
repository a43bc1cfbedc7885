/*
 * Runs when ImageSaver reports the new account's picture as saved. It reports a login to
 * RegisterView's static loginCallback, if one is set, with this user id and SdkConfig.token. It
 * then dismisses the register dialog.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.ImageSaver;

/**
 * Once the new account's picture is saved, tells the game of the register and closes the dialog.
 */
class SnapshotSavedCallback implements ImageSaver.SaveListener {
    final RegisterView registerView;
    final String userId;

    SnapshotSavedCallback(RegisterView registerView, String userId) {
        this.registerView = registerView;
        this.userId = userId;
    }

    @Override
    public void onSaved() {
        if (RegisterView.loginCallback != null) {
            RegisterView.loginCallback.loginSuccess(userId, SdkConfig.token, false, 0, 1);
        }
        // The dismiss happens even when no login callback is set.
        registerView.dismiss();
    }
}
