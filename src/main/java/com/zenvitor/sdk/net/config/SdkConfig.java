/*
 * Process-wide static settings and session values. RequestInterceptor reads gid and token on every
 * request and writes token from answers, so any change here applies from the next request sent.
 * Both setters and direct field writes take effect the same way.
 */
package com.zenvitor.sdk.net.config;

/**
 * The SDK's network settings and session. A run points baseUrl and payBaseUrl at its server before
 * the first request.
 */
public class SdkConfig {
    public static String baseUrl = "http://localhost/";
    public static String payBaseUrl = "http://localhost/";
    /**
     * Sent as the gid header; set from the init answer.
     */
    public static String gid = "";
    /**
     * Sent as the token header; set from the server's token header.
     */
    public static String token = "";
    public static boolean loggedIn;

    public static void setGid(String gid) {
        SdkConfig.gid = gid;
    }

    public static void setToken(String token) {
        SdkConfig.token = token;
    }

    public static void setLoggedIn(boolean loggedIn) {
        SdkConfig.loggedIn = loggedIn;
    }
}
