/*
 * Handles a successful real-name submission. It marks the stored current user as verified, copies
 * authAge from the response and saves the user. It then toasts, notifies MineDetailDialog's
 * listener if there is one, and dismisses the form.
 */
package com.zenvitor.sdk.ui;

import com.google.gson.Gson;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;

/**
 * The real-name answer ({"authAge": n}): stores it on the current user, tells the listener and
 * closes the form.
 */
class RealNameCallback implements ResultCallback {
    final MineDetailDialog mineDetailDialog;

    RealNameCallback(MineDetailDialog dialog) {
        mineDetailDialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        UserInfo user = LoginAccountStore.getCurrentUser();
        user.auth_identity = true;
        // The response is parsed as a UserInfo only to read authAge from it.
        user.authAge = new Gson().fromJson(result, UserInfo.class).authAge;
        LoginAccountStore.saveCurrentUser(user);
        AlertUtil.toastText("real_name_success");
        if (mineDetailDialog.listener != null) {
            mineDetailDialog.listener.clickDialog();
        }
        mineDetailDialog.dismiss();
    }

    /**
     * Failure does nothing here, so the form stays open with its inputs for another try.
     */
    @Override
    public void onFail(String error) {
    }
}
