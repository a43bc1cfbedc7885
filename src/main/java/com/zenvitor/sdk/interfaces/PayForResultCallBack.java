/*
 * code, orderId and msg arrive together; the example prints all three.
 */
package com.zenvitor.sdk.interfaces;

/**
 * The pay result: 1001 paid, 1002 failed, 1003 cancelled.
 */
public interface PayForResultCallBack {
    void payForResult(int code, String orderId, String msg);
}
