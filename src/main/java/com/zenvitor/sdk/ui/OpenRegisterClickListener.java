package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.base.SdkHelper;

class OpenRegisterClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    OpenRegisterClickListener(LoginDialog loginView) {
        this.loginDialog = loginView;
    }

    @Override
    public void onClick(View v) {
        SdkHelper.getInstance().openRegister(this.loginDialog.context, LoginDialog.registerFlag);
        this.loginDialog.dismiss();
    }
}
