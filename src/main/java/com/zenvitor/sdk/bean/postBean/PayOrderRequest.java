/*
 * Holds payment order fields: eight strings, plus two ints, gm and oa, that default to 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class PayOrderRequest {
    public String ai;
    public String co;
    public String di;
    public String dn;
    public String ge;
    public int gm;
    public String gp;
    public int oa;
    public String payType;
    public String ssn;
}
