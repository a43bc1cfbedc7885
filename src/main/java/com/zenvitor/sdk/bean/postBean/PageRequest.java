/*
 * Holds paging values; the constructor sets pageSize to 10, and pageNo starts at 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class PageRequest {
    public int pageNo;
    public int pageSize;

    public PageRequest() {
        pageSize = 10;
    }
}
