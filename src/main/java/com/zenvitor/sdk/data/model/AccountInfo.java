/*
 * Public fields with no checks; any of them may be null.
 */
package com.zenvitor.sdk.data.model;

/**
 * An account's contacts, for the forgotten password.
 */
public class AccountInfo {
    public String userName;
    public String phone;
    public String email;
}
