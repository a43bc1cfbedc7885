/*
 * Handles the server reply to a login request. It closes the login dialog, marks the SDK logged in
 * and stores the user through the helper. Then it uses the identity status to decide whether to
 * show a verification or minor-player dialog before telling the game's listener. The click
 * handlers it builds read its listener back, so loginSuccess reaches the game either directly or
 * after a click. The minor-player path exits instead.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.zenvitor.sdk.interfaces.LoginSuccessListen;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.util.SP;

class LoginResultCallback implements ResultCallback {
    final Dialog dialog;
    final Activity activity;
    final LoginSuccessListen listener;
    final SdkHelper helper;


    LoginResultCallback(SdkHelper helper, Dialog dialog, Activity activity, LoginSuccessListen listener) {
        this.helper=helper;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        SdkConfig.setLoggedIn(true);
        UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
        helper.rememberLogin(userInfo);
        // For unverified users: type 1 always gets the verification dialog. Type 2 gets it only
        // when its user id differs from the one stored under IDENTITY_TIP_USER. Type 0 and any
        // other type go straight to the listener.
        if (!userInfo.auth_identity) {
            String tipUserId = SP.get(SP.IDENTITY_TIP_USER, "", helper.context);
            switch (userInfo.identity_type) {
                case 1: {
                    // The identity_type == 1 argument is true in this case and false in case 2.
                    ConfirmDialogs.createIdentityDialog(this.activity, userInfo.identity_type == 1, new IdentityConfirmClick(this, userInfo)).show();
                    break;
                }
                case 2: {
                    if (!userInfo.userid.equals(tipUserId)) {
                        ConfirmDialogs.createIdentityDialog(this.activity, userInfo.identity_type == 1, new IdentitySwitchClick(this, userInfo)).show();
                    } else if (this.listener != null) {
                        this.listener.loginSuccess(userInfo.userid, SdkConfig.token, userInfo.auth_identity, userInfo.authAge, 0);
                    }
                    break;
                }
                default: {
                    if (this.listener != null) {
                        this.listener.loginSuccess(userInfo.userid, SdkConfig.token, userInfo.auth_identity, userInfo.authAge, 0);
                    }
                    break;
                }
                case 0: {
                    if (this.listener != null) {
                        this.listener.loginSuccess(userInfo.userid, SdkConfig.token, userInfo.auth_identity, userInfo.authAge, 0);
                    }
                    break;
                }
            }
        } else if (userInfo.identity_type == 1 && userInfo.authAge < 18) {
            ConfirmDialogs.createMessageDialog(this.activity, "温馨提示", "您的账号实名认证为未成年人，本游戏7*24小时不为未成年人提供游戏服务，请您尽快下线！", 2, new AntiIndulgeExitClick(this)).show();
        } else if (this.listener != null) {
            this.listener.loginSuccess(userInfo.userid, SdkConfig.token, userInfo.auth_identity, userInfo.authAge, 0);
        }
        // Logged on every successful login, including the minor path, because that notice only
        // exits when clicked.
        BaiduAction.logAction("LOGIN");
    }

    @Override
    public void onFail(String message) {
        // Only the dialog is closed; the listener hears nothing of the failure.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
