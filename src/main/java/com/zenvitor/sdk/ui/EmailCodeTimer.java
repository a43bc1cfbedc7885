package com.zenvitor.sdk.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvitor.sdk.util.ViewUtil;

/**
 * A one-minute countdown on an email get-code button, which stays disabled until it ends.
 */
class EmailCodeTimer extends CountDownTimer {
    final TextView button;

    EmailCodeTimer(TextView codeButton) {
        super(60000, 1000);
        button = codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(ViewUtil.getStringId(button.getContext(), "get_vercode"));
    }
}
