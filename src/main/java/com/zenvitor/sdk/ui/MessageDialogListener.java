/*
 * Click handler for a one-button notice dialog that dismisses the dialog first and only then calls
 * the listener's clickDialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.View;

import com.zenvitor.sdk.interfaces.DialogClickListen;

/**
 * The notice's only button: closes the dialog, then tells the listener.
 */
final class MessageDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogClickListen listener;

    MessageDialogListener(Dialog dialog, DialogClickListen listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener must be non-null and runs after the dismiss, so the dialog is already
        // closed even if this callback throws.
        listener.clickDialog();
    }
}
