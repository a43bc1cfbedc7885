/*
 * Holds six string fields, cr, dn, pn, ps, rl and rn, each null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class EnterGameData {
    public String cr;
    public String dn;
    public String pn;
    public String ps;
    public String rl;
    public String rn;
}
