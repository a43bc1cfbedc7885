/*
 * Forwards the submit tap to MineDetailDialog.submit, which does the field checks and the request.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The real-name form's submit button.
 */
class RealNameSubmitListener implements View.OnClickListener {
    final MineDetailDialog mineDetailDialog;

    RealNameSubmitListener(MineDetailDialog dialog) {
        mineDetailDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mineDetailDialog.submit();
    }
}
