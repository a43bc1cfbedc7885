/*
 * All four fields are strings and are null when not set.
 */
package com.zenvitor.sdk.data.response;

/**
 * The server config of the init answer.
 */
public class ConfigResponse {
    public String privacy_state;
    public String register_state;
    public String csqq;
    public String csgroup;
}
