package com.zenvitor.sdk.ui;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    DialogActionClickListener(LoginDialog loginView) {
        this.loginDialog = loginView;
    }

    @Override
    public void onClick(View v) {
        this.loginDialog.performAction();
    }
}
