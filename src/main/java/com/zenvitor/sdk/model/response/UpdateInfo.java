/*
 * createUpdateDialog shows version and content, and gives apkUrl to the update button.
 */
package com.zenvitor.sdk.model.response;

/**
 * The version check's answer. An empty apkUrl means no update.
 */
public class UpdateInfo {
    public String apkUrl;
    public String version;
    public String content;
}
