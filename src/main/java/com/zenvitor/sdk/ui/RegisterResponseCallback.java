/*
 * Handles a successful register response. It marks the SDK as logged in, parses the JSON into a
 * UserResponse and records the login type and credentials with ActionLogger. It then builds and
 * saves a UserInfo account and finishes login, either at once or after an identity dialog. The
 * view and the request are package fields so that RegisterDialogConfirm can reach the view later.
 * Failures do nothing here.
 */
package com.zenvitor.sdk.ui;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.zenvitor.sdk.base.AppHelper;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.RegisterRequest;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.data.model.UserResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.ActionLogger;

class RegisterResponseCallback implements ResultCallback {

    final RegisterView registerView;
    final RegisterRequest registerBean;

    RegisterResponseCallback(RegisterView registerView, RegisterRequest registerRequest) {
        this.registerView = registerView;
        this.registerBean = registerRequest;
    }

    @Override
    public void onSuccess(String response) {
        SdkConfig.setLoggedIn(true);
        UserInfo userInfo = new UserInfo();
        UserResponse userResponse = new Gson().fromJson(response, UserResponse.class);
        BaiduAction.logAction("REGISTER");
        ActionLogger.save(ActionLogger.KEY_LOGIN_TYPE, this.registerView.registerType, AppHelper.application);
        // NORMAL registration keeps the typed name and password. Phone registration uses the phone
        // as the account name and takes the password from the server response, because the phone
        // form has no password field.
        if (this.registerView.registerType.equalsIgnoreCase(RegisterRequest.NORMAL)) {
            ActionLogger.save(ActionLogger.KEY_ACCOUNT, this.registerBean.userName, AppHelper.application);
            ActionLogger.save(ActionLogger.KEY_PASSWORD, this.registerBean.userPwd, AppHelper.application);
            userInfo.loginPwd = this.registerBean.userPwd;
            userInfo.loginName = this.registerBean.userName;
        } else {
            ActionLogger.save(ActionLogger.KEY_ACCOUNT, this.registerBean.userPhone, AppHelper.application);
            ActionLogger.save(ActionLogger.KEY_PASSWORD, userResponse.passWord, AppHelper.application);
            userInfo.loginPwd = userResponse.passWord;
            userInfo.loginName = this.registerBean.userPhone;
        }
        // The remaining fields come from the response whatever the mode, so mobile is whatever
        // phone the server returned.
        userInfo.loginType = this.registerView.registerType;
        userInfo.userid = userResponse.userid;
        userInfo.mobile = userResponse.phone;
        userInfo.passWord = userResponse.passWord;
        userInfo.identity_type = userResponse.identity_type;
        LoginAccountStore.saveAccount(userInfo);
        // This save uses the activity as its context, while the earlier saves use the application.
        ActionLogger.save(ActionLogger.KEY_IDENTITY_TYPE, userInfo.identity_type, this.registerView.activity);
        // An identity_type of 0 finishes login at once. Any other value shows the identity dialog,
        // with the flag true only for 1, and login completes when the dialog's confirm runs
        // RegisterDialogConfirm.
        if (userInfo.identity_type != 0) {
            ConfirmDialogs.createIdentityDialog(this.registerView.activity, userInfo.identity_type == 1, new RegisterDialogConfirm(this, userResponse)).show();
        } else {
            this.registerView.completeLogin(userResponse.userid);
        }
    }

    @Override
    public void onFail(String error) {

    }
}
