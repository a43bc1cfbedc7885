/*
 * Forwards the tap to ConfirmDialog.lookupAccount, which validates the input and starts the
 * request.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The forgotten-password dialog's "next" button: looks the account up.
 */
class AccountLookupClickListener implements View.OnClickListener {
    final ConfirmDialog confirmDialog;

    AccountLookupClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.lookupAccount();
    }
}
