/*
 * Pairs an id card number with a real name, both strings and null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class RealNameRequest {
    public String idCard;
    public String realName;
}
