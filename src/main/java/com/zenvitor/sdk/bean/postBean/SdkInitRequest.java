/*
 * Holds ten string fields; ConfigCallback reads g, v and sn from it and saves the whole object as
 * JSON.
 */
package com.zenvitor.sdk.bean.postBean;

public class SdkInitRequest {
    public String cu;
    public String g;
    public String gv;
    public String mid;
    public String no;
    public String nw;
    public String ra;
    public String sid;
    public String sn;
    public String v;
}
