package com.zenvitor.sdk.ui;

import android.widget.TextView;

import com.zenvitor.sdk.net.ResultCallback;

class SendCodeCallback implements ResultCallback {

    private final MineBindDialog bindView;
    private final TextView codeButton;

    SendCodeCallback(MineBindDialog mineBindView, TextView textView) {
        this.bindView = mineBindView;
        this.codeButton = textView;
    }

    @Override
    public void onSuccess(String response) {
        this.bindView.hideLoading();
        this.bindView.startCountdown(this.codeButton);
    }

    @Override
    public void onFail(String error) {
        this.bindView.hideLoading();

    }
}
