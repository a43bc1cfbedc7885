/*
 * Wraps a single long field rl, which defaults to 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class RoleIdRequest {
    public long rl;
}
