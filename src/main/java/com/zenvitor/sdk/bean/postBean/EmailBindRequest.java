/*
 * Holds current and new email, a verification code for each, and bindType.
 */
package com.zenvitor.sdk.bean.postBean;

public class EmailBindRequest {
    public String bindType;
    public String email;
    public String newEmail;
    public String newVerifyCode;
    public String verifyCode;
}
