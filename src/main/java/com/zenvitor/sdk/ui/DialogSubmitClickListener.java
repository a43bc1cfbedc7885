/*
 * Forwards a click to LoginDialog.submitLogin; validation and the request itself stay in the
 * dialog.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * 登录界面
 */
class DialogSubmitClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    DialogSubmitClickListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        this.loginDialog.submitLogin();
    }
}
