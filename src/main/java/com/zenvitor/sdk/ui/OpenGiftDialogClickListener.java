/*
 * Opens a ConfirmDialog on the login dialog's context and then dismisses the login dialog, so only
 * the new dialog stays on screen.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class OpenGiftDialogClickListener implements View.OnClickListener {
    private final LoginDialog loginDialog;

    OpenGiftDialogClickListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        new ConfirmDialog(this.loginDialog.context).show();
        this.loginDialog.dismiss();
    }
}
