/*
 * Behaves exactly like InitSuccessNotifier: onSuccess ignores the response and calls initSuccess
 * on the held callback only when it is not null, and onFail does nothing, so failures stay silent.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.InitGameSuccess;
import com.zenvitor.sdk.net.ResultCallback;

class SecondInitSuccessNotifier implements ResultCallback {
    final SdkHelper helper;
    final InitGameSuccess successCallback;

    SecondInitSuccessNotifier(SdkHelper helper, InitGameSuccess successCallback) {
        this.helper = helper;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String response) {
        if (this.successCallback != null) {
            this.successCallback.initSuccess();
        }

    }

    @Override
    public void onFail(String response) {
    }
}
