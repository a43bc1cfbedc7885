/*
 * Holds only the card number, a string that may be null.
 */
package com.zenvitor.sdk.model.response;

public class GiftClaimResponse {
    public String giftCardNo;
}
