/*
 * Plain int constants rather than an enum, so any int can be posted as a type; these three are
 * distinct.
 */
package com.zenvitor.sdk.message;

public class MessageType {
    /**
     * The session ended (code 206): the open SDK dialogs close.
     */
    public static final int OTHER_LOGIN = 1;
    /**
     * A phone or email was bound: the user centre redraws its labels.
     */
    public static final int REFRESH_BIND = 2;
    /**
     * A minor was sent off line.
     */
    public static final int ANTI_INDULGED = 3;
}
