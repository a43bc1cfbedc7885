/*
 * Mutable fields only. LoginDialog fills its inputs from loginName and loginPwd, and
 * EmailBindCallback changes email and saves the object back.
 */
package com.zenvitor.sdk.model.response;

/**
 * The player's account: the login answer's data and the remembered accounts of LoginAccountStore.
 */
public class UserInfo {
    public String userid;
    public String loginName;
    public String loginPwd;
    public String loginType;
    public String passWord;
    public String mobile;
    public String email;
    public int identity_type;
    public boolean auth_identity;
    public int authAge;
}
