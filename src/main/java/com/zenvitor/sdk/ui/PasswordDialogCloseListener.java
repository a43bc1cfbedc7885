/*
 * Click listener for the change-password back view. It only dismisses the dialog, discarding
 * anything typed.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class PasswordDialogCloseListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    PasswordDialogCloseListener(final ChangePasswordDialog changePasswordDialog) {
        dialog = changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
