/*
 * Success button of the follow-up prompt. Like the failure button, it asks the server for the
 * status and closes the prompt.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class PaySuccessListener implements View.OnClickListener {
    final H5PayDialog dialog;

    PaySuccessListener(final H5PayDialog h5PayDialog) {
        dialog = h5PayDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.requestPayStatus();
        dialog.dialog.dismiss();
    }
}
