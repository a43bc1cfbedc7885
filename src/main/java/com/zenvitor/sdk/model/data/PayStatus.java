/*
 * Integer rather than int, so a missing status stays null, which counts as not paid.
 */
package com.zenvitor.sdk.model.data;

/**
 * The order status: 1 or 2 paid, anything else not paid.
 */
public class PayStatus {
    public Integer pay_status;
}
