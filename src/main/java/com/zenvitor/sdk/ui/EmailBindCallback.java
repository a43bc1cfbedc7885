/*
 * Handles a successful email bind.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.EmailBindRequest;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The email bind answer: stores the bound email on the current user and closes the form.
 */
class EmailBindCallback implements ResultCallback {
    final MineEmailDialog mineEmailDialog;
    final EmailBindRequest request;

    EmailBindCallback(MineEmailDialog dialog, EmailBindRequest bindRequest) {
        mineEmailDialog = dialog;
        request = bindRequest;
    }

    @Override
    public void onSuccess(String result) {
        UserInfo user = LoginAccountStore.getCurrentUser();
        // Example: with bindType "FIRST" the stored email becomes request.email; any other type,
        // such as a change, stores request.newEmail.
        user.email = "FIRST".equals(request.bindType) ? request.email : request.newEmail;
        // The user is saved before REFRESH_BIND is posted, so subscribers that reload from
        // LoginAccountStore see the new email.
        LoginAccountStore.saveCurrentUser(user);
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_BIND));
        AlertUtil.toastText("bind_success");
        mineEmailDialog.dismiss();
    }

    /**
     * On failure nothing is done, and the form stays open with its input.
     */
    @Override
    public void onFail(String error) {
    }
}

