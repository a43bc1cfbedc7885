/*
 * Carries one game order into the pay-channel dialog. When the player picks a channel, it builds a
 * PayOrderRequest and posts it, and PayOrderCallback receives the reply. The helper's lastOrderId
 * and lastPayChannel are shared state. They block a second request for the same order and channel
 * until PayOrderCallback resets them.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.app.Dialog;

import com.zenvitor.sdk.bean.postBean.PayOrderRequest;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;
import com.zenvitor.sdk.interfaces.ToPayForCallBack;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.DeviceUtil;
import com.zenvitor.sdk.util.NetworkUtil;
import com.zenvitor.sdk.util.StringUtil;

class PayAttempt implements ToPayForCallBack {
    final SdkHelper helper;
    final PayForResultCallBack callback;
    final String orderId;
    final int amount;
    final int gameMoney;
    final String gameExtra;
    final String gameProps;
    final Activity activity;

    PayAttempt(SdkHelper helper, PayForResultCallBack callback, String orderId, int amount, int gameMoney, String gameExtra, String gameProps, Activity activity) {
        this.helper = helper;
        this.callback = callback;
        this.orderId = orderId;
        this.amount = amount;
        this.gameMoney = gameMoney;
        this.gameExtra = gameExtra;
        this.gameProps = gameProps;
        this.activity = activity;
    }

    @Override
    public void callPay(int payChannel, Dialog dialog) {
        // Kept on the shared helper before any branching, so it is set even when the player
        // cancels.
        this.helper.payDialog = dialog;
        String channel = "";
        // Channel 1 maps to WXPAY and 2 to ALIPAY, while 3 cancels with code 1003. Any other value
        // keeps an empty channel name and still goes on to the request check.
        if (payChannel == 1) {
            channel = "WXPAY";
        } else if (payChannel == 2) {
            channel = "ALIPAY";
        } else if (payChannel == 3) {
            this.callback.payForResult(1003, this.orderId, "支付取消");
            dialog.dismiss();
            return;
        }

        // Only request a new order when the order id or the pay channel changed
        if (StringUtil.isEmpty(this.helper.lastOrderId) || !this.helper.lastOrderId.equals(this.orderId) || this.helper.lastPayChannel != payChannel) {
            PayOrderRequest postBean = new PayOrderRequest();
            postBean.payType = channel;
            postBean.co = this.orderId;
            postBean.oa = this.amount;
            postBean.gm = this.gameMoney;
            postBean.ge = this.gameExtra;
            postBean.gp = this.gameProps;
            postBean.di = DeviceUtil.getImei(this.helper.context);
            postBean.dn = DeviceUtil.getDeviceNo(this.helper.context);
            postBean.ssn = String.valueOf(NetworkUtil.getNetworkType(this.helper.context));
            postBean.ai = DeviceUtil.deviceUUID(this.helper.context);
            // Recorded before posting, so a repeated pick during the network call is skipped.
            this.helper.lastOrderId = this.orderId;
            this.helper.lastPayChannel = payChannel;
            ApiRequests.postPayOrder(postBean, new OnSuccessAndFaultSubscriber(new PayOrderCallback(this, channel, postBean, dialog)));
        }
    }
}
