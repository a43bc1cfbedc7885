/*
 * Forwards the password reset submit tap to ForgetPwdDialog.submitPwdReset and adds nothing of its
 * own.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The password reset dialog's submit button.
 */
class SubmitPwdListener implements View.OnClickListener {
    final ForgetPwdDialog forgetPwdDialog;

    SubmitPwdListener(ForgetPwdDialog forgetPwdDialog) {
        this.forgetPwdDialog = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        forgetPwdDialog.submitPwdReset();
    }
}
