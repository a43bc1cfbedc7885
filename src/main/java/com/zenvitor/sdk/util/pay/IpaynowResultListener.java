/*
 * Holds the order id and the game's callback for one ipaynow payment. When the plugin answers, it
 * passes the response code through PayUtil.report as paid and cancelled flags.
 */
package com.zenvitor.sdk.util.pay;

import com.ipaynow.plugin.IpaynowPlugin;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;

/**
 * Turns ipaynow's pay answer into the game's result code.
 */
final class IpaynowResultListener implements IpaynowPlugin.ResultReceiver {
    final String orderId;
    final PayForResultCallBack callback;

    IpaynowResultListener(String orderId, PayForResultCallBack callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onPayResult(String respCode) {
        // equals is called on the constants, so any other code, null included, is neither paid nor
        // cancelled and reports 1002.
        PayUtil.report(callback, orderId, IpaynowPlugin.PAID.equals(respCode), IpaynowPlugin.CANCELLED.equals(respCode));
    }
}
