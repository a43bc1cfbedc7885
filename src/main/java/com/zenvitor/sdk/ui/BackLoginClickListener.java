/*
 * Switches from the register view back to login.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.base.SdkHelper;

/**
 * Leaves the register dialog for the login dialog.
 */
class BackLoginClickListener implements View.OnClickListener {
    final RegisterView registerView;

    BackLoginClickListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        // The login flow starts before this view is dismissed. It uses the static
        // RegisterView.loginCallback, so the result reaches whoever started registration.
        SdkHelper.getInstance().login(registerView.activity, RegisterView.loginCallback);
        registerView.dismiss();
    }
}
