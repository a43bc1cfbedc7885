/*
 * pages and total count the whole result, while list holds one page. One Gift type serves both
 * lists, so fields such as giftCardNo may be empty.
 */
package com.zenvitor.sdk.model.response;

import java.util.List;

/**
 * One page of gifts: the game's gifts, or the player's own with their codes.
 */
public class GiftListResponse {
    public int pages;
    public int total;
    public List<Gift> list;

    public static class Gift {
        public long giftNo;
        public String giftName;
        public String giftDesc;
        public String effectTime;
        public boolean received;
        public int unclaimedNum;
        public String giftCardNo;
    }
}
