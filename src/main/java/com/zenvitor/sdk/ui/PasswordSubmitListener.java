/*
 * Click listener for the submit view. All validation and the request itself happen in
 * ChangePasswordDialog.submit.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    PasswordSubmitListener(final ChangePasswordDialog changePasswordDialog) {
        dialog = changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submit();
    }
}
