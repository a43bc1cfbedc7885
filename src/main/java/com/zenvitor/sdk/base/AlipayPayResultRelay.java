/*
 * Relays the outcome of an Alipay payment. The helper's handlePayResult sees the code, order
 * request and pay type first, then the game's own callback gets the result unchanged.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.PayForResultCallBack;

class AlipayPayResultRelay implements PayForResultCallBack {
    final PayOrderCallback payState;

    AlipayPayResultRelay(PayOrderCallback payState) {
        this.payState = payState;
    }

    @Override
    public void payForResult(int code, String orderId, String message) {
        this.payState.attempt.helper.handlePayResult(code, this.payState.request, this.payState.payType);
        this.payState.attempt.callback.payForResult(code, orderId, message);
    }
}
