/*
 * Public fields for the activity list answer, with no logic: pages and total describe the whole
 * list, while list holds only this page's items.
 */
package com.zenvitor.sdk.model.response;

import java.util.List;

/**
 * One page of the activity list.
 */
public class ListResponse {
    public int pages;
    public int total;
    public List<ActivityItem> list;

    public static class ActivityItem {
        public long activityId;
        public String activityImg;
        /**
         * The page that ActivityDetailDialog shows.
         */
        public String activityUrl;
    }
}
