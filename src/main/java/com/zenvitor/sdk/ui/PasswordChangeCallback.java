/*
 * After a successful password change, writes the request's new password into the current user
 * record, saves it, shows a toast and closes the dialog. Failures do nothing here.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.PasswordChangeRequest;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;

class PasswordChangeCallback implements ResultCallback {
    final ChangePasswordDialog dialog;
    final PasswordChangeRequest request;

    PasswordChangeCallback(final ChangePasswordDialog changePasswordDialog, final PasswordChangeRequest changeRequest) {
        dialog = changePasswordDialog;
        request = changeRequest;
    }

    @Override
    public void onSuccess(String result) {
        // The new password comes from the request, not from the server reply, which is never read.
        UserInfo user = LoginAccountStore.getCurrentUser();
        user.loginPwd = request.newPwd;
        LoginAccountStore.saveAccount(user);
        AlertUtil.toastText("pwd_change_succelss");
        dialog.dismiss();
    }

    @Override
    public void onFail(String error) {

    }
}
