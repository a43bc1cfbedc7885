/*
 * Drives a verification-code button through a CountDownTimer. Each tick disables the button, greys
 * it with the hint color and shows the whole seconds left. On finish the button is enabled again,
 * with its normal colors and the get-code label. Colors and strings are looked up by resource name
 * through the activity.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * 倒计时
 */

class CodeCountdownTimer extends CountDownTimer {
    private final TextView button;
    private final Activity activity;

    CodeCountdownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setEnabled(true);
        this.button.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(this.activity, "login_bg")));
        this.button.setTextColor(AppResources.getColor(ViewUtil.getColorRs(this.activity, "white")));
        this.button.setText(AppResources.getString(ViewUtil.getStringId(this.activity, "get_vercode")));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setEnabled(false);
        this.button.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(this.activity, "hint_color")));
        this.button.setTextColor(AppResources.getColor(ViewUtil.getColorRs(this.activity, "white")));
        // Integer division drops the fraction, so 59998 ms remaining shows 59 and 999 ms shows 0.
        this.button.setText("" + (millisUntilFinished / 1000));
    }
}
