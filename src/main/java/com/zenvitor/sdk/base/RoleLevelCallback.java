/*
 * Handles a role-level reply. Success calls roleLevelResult when a listener exists, and failure is
 * dropped silently.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.RoleLevelListen;
import com.zenvitor.sdk.net.ResultCallback;

class RoleLevelCallback implements ResultCallback {
    final SdkHelper helper;
    final RoleLevelListen listener;

    RoleLevelCallback(SdkHelper helper,RoleLevelListen listener) {
        this.helper=helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        if (this.listener != null) {
            this.listener.roleLevelResult();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
