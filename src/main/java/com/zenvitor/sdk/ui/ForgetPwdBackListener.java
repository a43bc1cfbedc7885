/*
 * Closes only the reset dialog and does not reopen ConfirmDialog.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The password reset dialog's back button.
 */
class ForgetPwdBackListener implements View.OnClickListener {
    final ForgetPwdDialog forgetPwdDialog;

    ForgetPwdBackListener(ForgetPwdDialog forgetPwdDialog) {
        this.forgetPwdDialog = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        forgetPwdDialog.dismiss();
    }
}
