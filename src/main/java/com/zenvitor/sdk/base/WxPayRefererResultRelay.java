/*
 * Relays the result of a WXPAY payment made through the referer dialog. handlePayResult gets the
 * code, request and pay type first, then the game's callback gets the result unchanged.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.PayForResultCallBack;

class WxPayRefererResultRelay implements PayForResultCallBack {
    final PayOrderCallback payState;

    WxPayRefererResultRelay(PayOrderCallback payState) {
        this.payState = payState;
    }

    @Override
    public void payForResult(int code, String orderId, String message) {
        this.payState.attempt.helper.handlePayResult(code, this.payState.request, this.payState.payType);
        this.payState.attempt.callback.payForResult(code, orderId, message);
    }
}
