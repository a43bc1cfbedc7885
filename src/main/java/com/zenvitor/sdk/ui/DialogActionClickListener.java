/*
 * Forwards a click to the login dialog's sendLoginCode, so the code request and its state stay
 * inside the dialog.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    DialogActionClickListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        this.loginDialog.sendLoginCode();
    }
}
