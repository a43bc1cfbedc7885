/*
 * Sends the register dialog's get-code tap to RegisterView.requestPhoneCode without doing anything
 * of its own.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The register dialog's "get code" button.
 */
class RegisterCodeClickListener implements View.OnClickListener {
    final RegisterView registerView;

    RegisterCodeClickListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        registerView.requestPhoneCode();
    }
}
