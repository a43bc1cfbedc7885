/*
 * Wraps a single user name string, which is null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class UserNameRequest {
    public String userName;
}
