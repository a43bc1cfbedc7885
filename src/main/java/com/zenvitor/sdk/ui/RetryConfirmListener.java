/*
 * Retry dialog button that dismisses the dialog, then calls the ConfirmListener with that same
 * dialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**
 * The retry dialog's button: closes the dialog, then tells the listener.
 */
final class RetryConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmListener listener;

    RetryConfirmListener(Dialog dialog, ConfirmDialogs.ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog handed to the listener has already been dismissed.
        listener.onConfirm(dialog);
    }
}
