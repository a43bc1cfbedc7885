package com.baidu.mobads.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's conversion-tracking SDK: it keeps the actions that the SDK logs in this
 * process instead of sending them.
 */
public class BaiduAction {
    private static final List<String> actions = new ArrayList<>();

    public static synchronized void logAction(String action) {
        actions.add(action);
    }

    /**
     * The actions logged so far, oldest first.
     */
    public static synchronized List<String> loggedActions() {
        return new ArrayList<>(actions);
    }
}
