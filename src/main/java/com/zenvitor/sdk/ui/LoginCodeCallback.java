/*
 * Handles the answer to LoginDialog's SMS code request.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;

/**
 * Answer to the login dialog's SMS code request: tells the player the code was sent.
 */
class LoginCodeCallback implements ResultCallback {

    @Override
    public void onSuccess(String result) {
        AlertUtil.toastText("code_sent");
    }

    /**
     * A failure shows nothing here.
     */
    @Override
    public void onFail(String error) {

    }
}
