/*
 * Holds login fields, plus three static non-final strings, NORMAL, PHONE and VERIFYCODE, each
 * equal to its own name.
 */
package com.zenvitor.sdk.bean.postBean;

public class LoginRequest {
    public static String NORMAL = "NORMAL";
    public static String PHONE = "PHONE";
    public static String VERIFYCODE = "VERIFYCODE";
    public String loginType;
    public String userName;
    public String userPhone;
    public String userPwd;
    public String verifyCode;
}
