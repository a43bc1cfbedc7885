/*
 * Click listener that closes the ConfirmDialog it was built with, whichever view was clicked.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogCloseListener(final ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
