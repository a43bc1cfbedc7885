/*
 * Turns the server's pay status for one order into a call on the payment dialog's payCallback,
 * passing back the so value that was sent.
 */
package com.zenvitor.sdk.ui;

import com.google.gson.Gson;
import com.zenvitor.sdk.bean.postBean.SourceOrderRequest;
import com.zenvitor.sdk.model.data.PayStatus;
import com.zenvitor.sdk.net.ResultCallback;

class PayStatusCallback implements ResultCallback {
    final H5PayDialog payHost;
    final SourceOrderRequest payBean;

    PayStatusCallback(final H5PayDialog payDataHost, final SourceOrderRequest orderBean) {
        payHost = payDataHost;
        payBean = orderBean;
    }

    @Override
    public void onSuccess(String result) {
        PayStatus status = new Gson().fromJson(result, PayStatus.class);
        // A null pay_status reports nothing. A value of 1 or 2 reports 1001, and any other value
        // reports 1003; for example, 0 gives 1003. Without a payCallback, nothing is reported.
        if (status.pay_status != null) {
            if (status.pay_status == 1 || status.pay_status == 2) {
                if (payHost.payCallback != null)
                    payHost.payCallback.payForResult(1001, payBean.so, "支付成功");
            } else if (payHost.payCallback != null) {
                payHost.payCallback.payForResult(1003, payBean.so, "支付取消");
            }
        }

    }

    @Override
    public void onFail(String error) {

    }
}
