package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * 登录界面
 */
class DialogSubmitClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    DialogSubmitClickListener(LoginDialog loginView) {
        this.loginDialog = loginView;
    }

    @Override
    public void onClick(View v) {
        this.loginDialog.submitLogin();
    }
}
