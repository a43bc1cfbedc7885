package com.zenvitor.sdk.base;

import android.app.Dialog;

import com.zenvitor.sdk.ui.ConfirmDialogs;

/**
 * Reuses the failed attempt's activity and success callback, so a retry reports to the same
 * caller.
 */
class InitDialogCallback implements ConfirmDialogs.ConfirmListener {
    final ConfigCallback owner;

    InitDialogCallback(final ConfigCallback callback) {
        owner = callback;
    }

    // Retries the game initialization once the user confirms the dialog.
    @Override
    public void onConfirm(Dialog dialog) {
        owner.helper.initGame(owner.activity, owner.successCallback);
    }
}
