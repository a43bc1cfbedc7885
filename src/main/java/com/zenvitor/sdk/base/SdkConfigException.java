/*
 * Unchecked, so it can leave setup calls without being declared.
 */
package com.zenvitor.sdk.base;

/**
 * The game's SDK configuration (manifest meta-data, assets/ZSSDK) is missing or wrong.
 */
public class SdkConfigException extends RuntimeException {
    public SdkConfigException(String message) {
        super(message);
    }
}
