/*
 * Plain fields with no checks; splashTime defaults to 0 and img to null.
 */
package com.zenvitor.sdk.data.model;

/**
 * The game's splash: its seconds and image URL.
 */
public class SplashData {
    public int splashTime;
    public String img;
}
