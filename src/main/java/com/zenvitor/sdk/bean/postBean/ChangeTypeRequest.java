/*
 * Holds account change fields, plus three static non-final strings, EMAIL, PASSWORD and PHONE,
 * each equal to its own name.
 */
package com.zenvitor.sdk.bean.postBean;

public class ChangeTypeRequest {
    public static String EMAIL = "EMAIL";
    public static String PASSWORD = "PASSWORD";
    public static String PHONE = "PHONE";
    public String changeType;
    public String newPwd;
    public String oldPwd;
    public String userName;
    public String verifyCode;
}
