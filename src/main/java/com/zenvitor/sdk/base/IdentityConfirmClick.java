/*
 * On the verification dialog's click for type 1 users, reports the login to the game listener. It
 * passes the user's id, the current SdkConfig token, the identity flag, the age and a fixed 0, and
 * does nothing without a listener.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.DialogClickListen;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.config.SdkConfig;

class IdentityConfirmClick implements DialogClickListen {
    final LoginResultCallback owner;
    final UserInfo userInfo;

    IdentityConfirmClick(LoginResultCallback owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void clickDialog() {
        if (this.owner.listener != null) {
            this.owner.listener.loginSuccess(this.userInfo.userid, SdkConfig.token, this.userInfo.auth_identity, this.userInfo.authAge, 0);
        }
    }
}
