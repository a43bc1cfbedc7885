/*
 * Wraps a single activity id as a long, which defaults to 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class ActivityRequest {
    public long activityId;
}
