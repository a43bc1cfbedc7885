/*
 * Forwards a click to MineBindDialog.submit, which holds the validation and the request for the
 * bind step.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * 验证手机号
 */

class PhoneRequestClickListener implements View.OnClickListener {
    private final MineBindDialog bindDialog;

    PhoneRequestClickListener(MineBindDialog bindDialog) {
        this.bindDialog = bindDialog;
    }

    @Override
    public void onClick(View v) {
        this.bindDialog.submit();
    }
}
