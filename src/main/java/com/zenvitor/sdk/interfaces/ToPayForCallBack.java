/*
 * channel is a plain int; values outside 1 to 3 are not rejected here.
 */
package com.zenvitor.sdk.interfaces;

import android.app.Dialog;

/**
 * The channel chosen in the pay dialog: 1 WeChat, 2 Alipay, 3 cancel.
 */
public interface ToPayForCallBack {
    void callPay(int channel, Dialog dialog);
}
