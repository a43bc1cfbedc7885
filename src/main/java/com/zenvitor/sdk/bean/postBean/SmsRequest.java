/*
 * Pairs a phone number with a type string, both null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class SmsRequest {
    public String phone;
    public String type;
}
