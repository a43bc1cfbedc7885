/*
 * All fields may be null; initGame falls back to an empty instance.
 */
package com.zenvitor.sdk.model;

/**
 * The game's assets/ZSSDK/SourceInfo.xml.
 */
public class SourceInfo {
    public String userId;
    public String sourceId;
    public String version;
}
