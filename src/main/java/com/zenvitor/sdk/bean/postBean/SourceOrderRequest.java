/*
 * Wraps a single string field so, which is null until set.
 */
package com.zenvitor.sdk.bean.postBean;

public class SourceOrderRequest {
    public String so;
}
