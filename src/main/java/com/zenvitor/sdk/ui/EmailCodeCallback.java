/*
 * Ends MineEmailDialog's loading on both outcomes. Only on success does it start the countdown.
 */
package com.zenvitor.sdk.ui;

import android.widget.TextView;

import com.zenvitor.sdk.net.ResultCallback;

/**
 * The email code answer: ends the loading and, once sent, counts the button down for a minute.
 */
class EmailCodeCallback implements ResultCallback {
    final MineEmailDialog mineEmailDialog;
    final TextView codeButton;

    EmailCodeCallback(MineEmailDialog dialog, TextView button) {
        mineEmailDialog = dialog;
        codeButton = button;
    }

    @Override
    public void onSuccess(String result) {
        mineEmailDialog.hideLoading();
        // 60000 ms in 1000 ms ticks gives 60 steps on the button that was tapped.
        new CodeCountdownTimer(mineEmailDialog.activity, 60000, 1000, codeButton).start();
    }

    @Override
    public void onFail(String error) {
        mineEmailDialog.hideLoading();
    }
}
