/*
 * Receives the server reply for a pay order and starts the payment flow for the chosen channel. It
 * passes a relay that reports the final result to the helper and to the game. Both success and
 * failure clear the helper's lastOrderId and lastPayChannel so the same order can be requested
 * again. Failure always dismisses the channel dialog, and success does so on the ALIPAY and WXPAY
 * branches.
 */
package com.zenvitor.sdk.base;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvitor.sdk.bean.postBean.PayOrderRequest;
import com.zenvitor.sdk.model.response.PayResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.util.pay.PayUtil;
import com.zenvitor.sdk.util.XmlUtil;

class PayOrderCallback implements ResultCallback {
    final PayAttempt attempt;
    final String payType;
    final PayOrderRequest request;
    final Dialog dialog;

    PayOrderCallback(PayAttempt attempt, String payType, PayOrderRequest request, Dialog dialog) {
        this.attempt = attempt;
        this.payType = payType;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        this.attempt.helper.lastOrderId = "";
        this.attempt.helper.lastPayChannel = 0;
        PayResponse payResponse = new Gson().fromJson(response, PayResponse.class);
        // Alipay gets PayUtil's pay dialog with the server order number and the pay info.
        if ("ALIPAY".equals(this.payType)) {
            PayUtil.showPayDialog(this.attempt.activity, this.attempt.orderId, payResponse.sdk_orderno, payResponse.payInfo, new AlipayPayResultRelay(this));
            this.dialog.dismiss();
        } else {
            if ("WXPAY".equals(this.payType)) {
                // WXPAY picks one of three launchers. It uses the referer dialog when the reply
                // has a referer URL or the pay info names a fixed host. It uses the XML launch
                // when the pay info is XML, and the direct call otherwise.
                boolean useReferer = payResponse.refererUrl != null || payResponse.payInfo.contains("chinaums.com");

                if (useReferer) {
                    PayUtil.showPayDialogWithReferer(this.attempt.activity, this.attempt.orderId, payResponse.sdk_orderno, payResponse.payInfo, payResponse.refererUrl, new WxPayRefererResultRelay(this));
                } else if (XmlUtil.isXml(payResponse.payInfo)) {
                    PayUtil.startWxPay(this.attempt.activity, this.attempt.orderId, payResponse.payInfo, new WxPayInfoResultRelay(this));
                } else {
                    PayUtil.payWithIpaynow(this.attempt.activity, this.attempt.orderId, payResponse.payInfo, new WxPayDirectResultRelay(this));
                }

                this.dialog.dismiss();
            }
        }

    }

    @Override
    public void onFail(String message) {
        // Messages that end with the real-name verification prompt or start with the under-age
        // prefix appear in a notice. Its click only closes it.
        if (!TextUtils.isEmpty(message) && (message.endsWith("请先完成实名认证") || message.startsWith("您未满"))) {
            ConfirmDialogs.createMessageDialog(this.attempt.activity, "健康公告", message, 1, new EmptyDialogClick(this)).show();
        }
        // As on success, the same order may be requested again.
        this.attempt.helper.lastOrderId = "";
        this.attempt.helper.lastPayChannel = 0;
        // The game gets code 1002 with its own order id on every failure, whether or not the
        // notice was shown.
        this.attempt.callback.payForResult(1002, this.attempt.orderId, "支付失败");
        this.dialog.dismiss();
    }
}
