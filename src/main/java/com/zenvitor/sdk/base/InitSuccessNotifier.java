/*
 * Network callback that reports a finished init: onSuccess ignores the response and calls
 * initSuccess on the held callback if it is not null, while onFail does nothing, so failures never
 * reach the caller.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.InitGameSuccess;
import com.zenvitor.sdk.net.ResultCallback;

class InitSuccessNotifier implements ResultCallback {
    final SdkHelper helper;
    final InitGameSuccess successCallback;

    InitSuccessNotifier(SdkHelper helper, InitGameSuccess successCallback) {
        this.helper = helper;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String response) {
        if (successCallback != null) {
            successCallback.initSuccess();
        }

    }

    @Override
    public void onFail(String response) {
    }
}
