/*
 * Result of the register SMS-code request for RegisterView. Both outcomes hide the loading view,
 * but only success starts the get-code countdown.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.net.ResultCallback;

/**
 * Answer to the register SMS code request: starts the button's countdown.
 */
class RegisterCodeCallback implements ResultCallback {
    final RegisterView registerView;

    RegisterCodeCallback(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onSuccess(String result) {
        registerView.hideLoading();
        registerView.startCountdown();
    }

    @Override
    public void onFail(String error) {
        // Without a countdown on failure, the get-code button is left as it was.
        registerView.hideLoading();
    }
}
