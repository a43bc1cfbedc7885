/*
 * Runs when the identity dialog shown after registration is confirmed. It finishes login in the
 * RegisterView held by the callback, using the user id from the parsed register response.
 */
package com.zenvitor.sdk.ui;

import com.zenvitor.sdk.data.model.UserResponse;
import com.zenvitor.sdk.interfaces.DialogClickListen;

class RegisterDialogConfirm implements DialogClickListen {

    private final RegisterResponseCallback callback;

    private final UserResponse userInfo;

    RegisterDialogConfirm(RegisterResponseCallback registerResponseCallback, UserResponse userResponse) {
        this.callback = registerResponseCallback;
        this.userInfo = userResponse;
    }

    @Override
    public void clickDialog() {
        this.callback.registerView.completeLogin(userInfo.userid);
    }
}
