/*
 * Holds only the name; openRegister passes one in, or null for a normal register.
 */
package com.zenvitor.sdk.data.model;

/**
 * A generated account name for the quick register.
 */
public class LoginPrefill {
    public String userName;

    public LoginPrefill(String userName) {
        this.userName = userName;
    }
}
