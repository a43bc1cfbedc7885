/*
 * Every pay route starts from the Activity and a game order id. The two dialog methods open
 * H5PayDialog for a pay URL. startWxPay and payWithIpaynow hand the pay info to the WeChat or
 * ipaynow SDK along with a listener, and those listeners come back to report, which turns each
 * answer into one callback call.
 */
package com.zenvitor.sdk.util.pay;

import android.app.Activity;

import com.ipaynow.plugin.IpaynowPlugin;
import com.tencent.mm.opensdk.WxPay;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;
import com.zenvitor.sdk.ui.H5PayDialog;

/**
 * Starts a pay for a server order: an H5 pay page, WeChat's SDK with the XML pay info, or the
 * ipaynow plugin. The game hears 1001 paid, 1002 failed or 1003 cancelled.
 */
public class PayUtil {

    public static void showPayDialog(Activity activity, String orderId, String sdkOrderNo, String payUrl, PayForResultCallBack callback) {
        // No referer is passed here, unlike showPayDialogWithReferer; otherwise both give the
        // dialog the same flag and order numbers.
        new H5PayDialog(activity, payUrl, null, true, callback, orderId, sdkOrderNo).show();
    }

    /**
     * Loads the pay page under the referer, for pay pages that check where they were opened from.
     */
    public static void showPayDialogWithReferer(Activity activity, String orderId, String sdkOrderNo, String payUrl, String refererUrl, PayForResultCallBack callback) {
        new H5PayDialog(activity, payUrl, refererUrl, true, callback, orderId, sdkOrderNo).show();
    }

    public static void startWxPay(Activity activity, String orderId, String xmlPayInfo, PayForResultCallBack callback) {
        WxPay.pay(activity, xmlPayInfo, new WxPayResultListener(orderId, callback));
    }

    public static void payWithIpaynow(Activity activity, String orderId, String payInfo, PayForResultCallBack callback) {
        IpaynowPlugin.pay(activity, payInfo, new IpaynowResultListener(orderId, callback));
    }

    /**
     * Paid is tested first, so an answer flagged both paid and cancelled reports 1001, and one
     * with neither flag reports 1002. Each answer makes exactly one payForResult call, with a
     * Chinese message for success, cancel or failure.
     */
    static void report(PayForResultCallBack callback, String orderId, boolean paid, boolean cancelled) {
        if (paid) {
            callback.payForResult(1001, orderId, "支付成功");
        } else if (cancelled) {
            callback.payForResult(1003, orderId, "支付取消");
        } else {
            callback.payForResult(1002, orderId, "支付失败");
        }
    }
}
