package com.zenvitor.sdk.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * 倒计时
 */

class CodeCountdownTimer extends CountDownTimer {
    private final TextView button;
    private final MineBindDialog view;

    CodeCountdownTimer(MineBindDialog mineBindDialog, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.view = mineBindDialog;
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setEnabled(true);
        this.button.setBackgroundColor(AppResources.getColor2(ViewUtil.getColorRs(this.view.activity, "login_bg")));
        this.button.setTextColor(AppResources.getColor2(ViewUtil.getColorRs(this.view.activity, "white")));
        this.button.setText(AppResources.getString2(ViewUtil.getStringId(this.view.activity, "get_vercode")));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setEnabled(false);
        this.button.setBackgroundColor(AppResources.getColor2(ViewUtil.getColorRs(this.view.activity, "hint_color")));
        this.button.setTextColor(AppResources.getColor2(ViewUtil.getColorRs(this.view.activity, "white")));
        this.button.setText("" + (millisUntilFinished / 1000));
    }
}
