/*
 * Holds current and new phone numbers, a verification code for each, and bindType.
 */
package com.zenvitor.sdk.bean.postBean;

public class PhoneBindRequest {
    public String bindType;
    public String newPhone;
    public String newVerifyCode;
    public String phone;
    public String verifyCode;
}
