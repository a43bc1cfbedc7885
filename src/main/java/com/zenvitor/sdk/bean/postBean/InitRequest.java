/*
 * Holds six string fields, which ConfigCallback.onSuccess fills before calling doAccessInit.
 */
package com.zenvitor.sdk.bean.postBean;

public class InitRequest {
    public String di;
    public String dn;
    public String g;
    public String oi;
    public String sid;
    public String v;
}
