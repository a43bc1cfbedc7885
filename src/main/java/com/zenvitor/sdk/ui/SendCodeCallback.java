/*
 * Handles the reply to a bind-dialog code request. Both outcomes hide the loading indicator, and
 * only success starts the countdown on the button that sent the request.
 */
package com.zenvitor.sdk.ui;

import android.widget.TextView;

import com.zenvitor.sdk.net.ResultCallback;

class SendCodeCallback implements ResultCallback {

    private final MineBindDialog bindDialog;
    private final TextView codeButton;

    SendCodeCallback(MineBindDialog bindDialog, TextView button) {
        this.bindDialog = bindDialog;
        this.codeButton = button;
    }

    @Override
    public void onSuccess(String response) {
        this.bindDialog.hideLoading();
        // The button is passed in, so the old-number and new-number buttons each count down on
        // their own.
        this.bindDialog.startCountdown(this.codeButton);
    }

    @Override
    public void onFail(String error) {
        this.bindDialog.hideLoading();

    }
}
