/*
 * Passes the phone field's current text, untrimmed, to ForgetPwdDialog.sendPhoneCode when its
 * get-code button is tapped.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * Asks for the password reset code by SMS.
 */
class SendPhoneCodeListener implements View.OnClickListener {
    final ForgetPwdDialog forgetPwdDialog;

    SendPhoneCodeListener(ForgetPwdDialog forgetPwdDialog) {
        this.forgetPwdDialog = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        forgetPwdDialog.sendPhoneCode(forgetPwdDialog.phoneAccountEt.getText().toString());
    }
}
