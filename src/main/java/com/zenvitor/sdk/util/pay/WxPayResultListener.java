/*
 * Holds the order id and the game's callback for one WeChat payment. When the SDK answers, it
 * turns the int code into the paid and cancelled flags that PayUtil.report maps to 1001, 1003 or
 * 1002.
 */
package com.zenvitor.sdk.util.pay;

import com.tencent.mm.opensdk.WxPay;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;

/**
 * Turns WeChat's pay answer into the game's result code.
 */
final class WxPayResultListener implements WxPay.PayListener {
    final String orderId;
    final PayForResultCallBack callback;

    WxPayResultListener(String orderId, PayForResultCallBack callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onPayResult(int code) {
        // Any code other than WxPay.PAID and WxPay.CANCELLED is reported as 1002.
        PayUtil.report(callback, orderId, code == WxPay.PAID, code == WxPay.CANCELLED);
    }
}
