/*
 * Pairs a game id string with an int orientation, which defaults to 0.
 */
package com.zenvitor.sdk.bean.postBean;

public class GameOrientationRequest {
    public String gameId;
    public int orientation;
}
