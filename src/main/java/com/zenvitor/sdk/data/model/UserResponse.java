/*
 * Public fields only; identity_type is an int and defaults to 0.
 */
package com.zenvitor.sdk.data.model;

/**
 * The register answer. passWord is the server's password for a phone register.
 */
public class UserResponse {
    public String userid;
    public String phone;
    public String passWord;
    public int identity_type;
}
