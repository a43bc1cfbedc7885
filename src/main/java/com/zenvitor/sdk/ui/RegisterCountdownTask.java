/*
 * Runnable that drives RegisterView's code-button countdown one second at a time. It decrements
 * countdownSeconds and reposts itself on the button until the count reaches zero, then restores
 * the button.
 */
package com.zenvitor.sdk.ui;

import android.widget.TextView;

import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * One second of the register code countdown; at 0 it gives the "get code" button back.
 */
class RegisterCountdownTask implements Runnable {
    final RegisterView registerView;

    RegisterCountdownTask(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void run() {
        TextView button = registerView.getCodeButton;
        // The count is decremented before it is shown. Starting from 60, the first run shows 59,
        // and the run that reaches 0 resets the button instead of showing 0.
        registerView.countdownSeconds--;
        if (registerView.countdownSeconds > 0) {
            button.setText("" + registerView.countdownSeconds);
            button.postDelayed(this, 1000);
            return;
        }
        button.setEnabled(true);
        button.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(registerView.activity, "login_bg")));
        button.setTextColor(AppResources.getColor(ViewUtil.getColorRs(registerView.activity, "white")));
        button.setText(AppResources.getString(ViewUtil.getStringId(registerView.activity, "get_vercode")));
        // Back to 60, so the next countdown starts from the full count.
        registerView.countdownSeconds = 60;
    }
}
