/*
 * Clears the login dialog's error text whenever an attached input changes, so a stale error goes
 * away as soon as the user edits.
 */
package com.zenvitor.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 清除错误信息
 */
class ClearErrorWatcher implements TextWatcher {
    private final LoginDialog loginDialog;

    ClearErrorWatcher(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cleared both during and after the change; the second clear finds the text already empty
        // and changes nothing.
        this.loginDialog.errorView.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.loginDialog.errorView.setText("");
    }
}
