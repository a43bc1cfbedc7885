/*
 * Forwards the submit tap to MineEmailDialog.submit.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The email bind form's submit button.
 */
class EmailBindSubmitListener implements View.OnClickListener {
    final MineEmailDialog mineEmailDialog;

    EmailBindSubmitListener(MineEmailDialog dialog) {
        mineEmailDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mineEmailDialog.submit();
    }
}
