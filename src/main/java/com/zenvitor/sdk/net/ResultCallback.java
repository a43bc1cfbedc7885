/*
 * Receives an OnSuccessAndFaultSubscriber outcome: the data string on success, a message on
 * failure.
 */
package com.zenvitor.sdk.net;

/**
 * 请求转换回调
 */
public interface ResultCallback {
    void onSuccess(String result);
    void onFail(String message);
}
