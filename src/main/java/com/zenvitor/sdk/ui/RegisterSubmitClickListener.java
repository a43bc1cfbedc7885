/*
 * Sends the register button's tap to RegisterView.submitRegister without doing anything of its
 * own.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The register button.
 */
class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterView registerView;

    RegisterSubmitClickListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        registerView.submitRegister();
    }
}
