/*
 * Closes the register dialog when its title close is tapped, with no other state change or
 * callback.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The register dialog's title close.
 */
class RegisterTitleClickListener implements View.OnClickListener {
    final RegisterView registerView;

    RegisterTitleClickListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        registerView.dismiss();
    }
}
