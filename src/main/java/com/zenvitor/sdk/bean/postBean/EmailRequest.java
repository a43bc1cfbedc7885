/*
 * Pairs an email address with an emailType string, both null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class EmailRequest {
    public String email;
    public String emailType;
}
