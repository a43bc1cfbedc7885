/*
 * Holds three string fields, g, gv and sn, each null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class GameVersionRequest {
    public String g;
    public String gv;
    public String sn;
}
