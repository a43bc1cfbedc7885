/*
 * Holds the same five string fields as ChangeTypeRequest, without its static constants.
 */
package com.zenvitor.sdk.bean.postBean;

public class PasswordChangeRequest {
    public String changeType;
    public String newPwd;
    public String oldPwd;
    public String userName;
    public String verifyCode;
}
