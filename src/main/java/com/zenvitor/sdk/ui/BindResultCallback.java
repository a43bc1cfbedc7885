/*
 * Finishes a successful phone bind: it reads the stored current user, sets its mobile from the
 * request and saves it. It then posts REFRESH_BIND on the default EventBus, shows a success toast
 * and closes the dialog. Failures are ignored here.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.PhoneBindRequest;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;

import org.greenrobot.eventbus.EventBus;

class BindResultCallback implements ResultCallback {
    private final MineBindDialog bindDialog;
    private final PhoneBindRequest bindBean;

    BindResultCallback(MineBindDialog mineBindDialog, PhoneBindRequest phoneBindRequest) {
        this.bindDialog = mineBindDialog;
        this.bindBean = phoneBindRequest;
    }

    @Override
    public void onSuccess(String response) {
        UserInfo user = LoginAccountStore.getCurrentUser();
        // A bindStep of "FIRST" means a first bind, so the request's phone is used; any other step
        // is a change of number, so newPhone is used.
        if (this.bindDialog.bindStep.equals("FIRST")) {
            user.mobile = this.bindBean.phone;
        } else {
            user.mobile = this.bindBean.newPhone;
        }
        LoginAccountStore.saveCurrentUser(user);
        // Posted after the save, so subscribers that read the store see the new number.
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_BIND));
        AlertUtil.toastText("bind_success");
        this.bindDialog.dismiss();
    }

    @Override
    public void onFail(String error) {

    }
}
