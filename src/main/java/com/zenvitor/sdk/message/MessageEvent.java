/*
 * Wraps one MessageType constant as an event; type is public and mutable.
 */
package com.zenvitor.sdk.message;

public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
