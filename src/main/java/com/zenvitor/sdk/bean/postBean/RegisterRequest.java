/*
 * Holds registration fields, plus two static non-final strings, NORMAL and VERIFYCODE, each equal
 * to its own name.
 */
package com.zenvitor.sdk.bean.postBean;

public class RegisterRequest {
    public static String NORMAL = "NORMAL";
    public static String VERIFYCODE = "VERIFYCODE";
    public String registerType;
    public String userName;
    public String userPhone;
    public String userPwd;
    public String verifyCode;
}
