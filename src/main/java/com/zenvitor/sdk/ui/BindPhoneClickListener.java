/*
 * Handles the send-code button of the bind dialog. It picks the SMS action from whether the
 * current account already has a mobile number and stores that action on the dialog. It then asks
 * the dialog to send a code to the typed number.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.util.StringUtil;

class BindPhoneClickListener implements View.OnClickListener {
    private final UserInfo account;
    private final MineBindDialog bindDialog;

    BindPhoneClickListener(MineBindDialog bindDialog, UserInfo userInfo) {
        this.bindDialog = bindDialog;
        this.account = userInfo;
    }

    @Override
    public void onClick(View v) {
        // without a bound number the first number gets bound, otherwise the old number is verified
        if (StringUtil.isEmpty(account.mobile)) {
            this.bindDialog.phoneAction = "BINDPHONE";
        } else {
            this.bindDialog.phoneAction = "OLDPHONE";
        }
        // phoneAction is written to the dialog before the send, so the dialog's later steps read
        // the same action that was requested here.
        this.bindDialog.sendCode(this.bindDialog.phoneInput.getText().toString(), this.bindDialog.phoneAction, this.bindDialog.getCodeButton);
    }
}
