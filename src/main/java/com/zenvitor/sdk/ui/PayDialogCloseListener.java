/*
 * Click listener for the payment dialog's back view. It closes the dialog without asking for the
 * payment status.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class PayDialogCloseListener implements View.OnClickListener {
    final H5PayDialog dialog;

    PayDialogCloseListener(final H5PayDialog h5PayDialog) {
        dialog = h5PayDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
