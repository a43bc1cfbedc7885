/*
 * Leaves login for registration. It asks the SdkHelper singleton to open the register screen,
 * passing the dialog's context and the static registerFlag. It then dismisses the login dialog.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.base.SdkHelper;

class OpenRegisterClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    OpenRegisterClickListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        SdkHelper.getInstance().openRegister(this.loginDialog.context, LoginDialog.registerFlag);
        this.loginDialog.dismiss();
    }
}
