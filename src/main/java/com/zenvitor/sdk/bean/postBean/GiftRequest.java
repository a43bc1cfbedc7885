/*
 * Wraps a single gift number as a long, which defaults to 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class GiftRequest {
    public long giftNo;
}
