/*
 * Sends a verification code to the new number when a bound phone is being changed. It refuses with
 * a toast when the new number equals the one in the old-number field.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.util.AlertUtil;

/**
 * 验证新手机号
 */

class NewPhoneClickListener implements View.OnClickListener {
    private final MineBindDialog bindDialog;

    NewPhoneClickListener(MineBindDialog bindDialog) {
        this.bindDialog = bindDialog;
    }

    @Override
    public void onClick(View v) {
        // The action is set even when the send is refused, so the dialog keeps NEWPHONE
        // afterwards.
        this.bindDialog.phoneAction = "NEWPHONE";
        String newPhone = this.bindDialog.newPhoneInput.getText().toString();
        // The comparison is exact, so a stray space makes two equal numbers count as different.
        if (this.bindDialog.phoneInput.getText().toString().equals(newPhone)) {
            AlertUtil.toastText("two_phone_simple");
        } else {
            this.bindDialog.sendCode(newPhone, this.bindDialog.phoneAction, this.bindDialog.newGetCodeButton);
        }
    }
}
