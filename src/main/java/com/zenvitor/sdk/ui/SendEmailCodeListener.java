/*
 * Passes the email field's current text, untrimmed, to ForgetPwdDialog.sendEmailCode when its
 * get-code button is tapped.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * Asks for the password reset code by email.
 */
class SendEmailCodeListener implements View.OnClickListener {
    final ForgetPwdDialog forgetPwdDialog;

    SendEmailCodeListener(ForgetPwdDialog forgetPwdDialog) {
        this.forgetPwdDialog = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        forgetPwdDialog.sendEmailCode(forgetPwdDialog.emailAccountEt.getText().toString());
    }
}
