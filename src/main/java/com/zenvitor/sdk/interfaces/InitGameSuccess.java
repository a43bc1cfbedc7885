/*
 * A single no-argument method, so it carries no result data.
 */
package com.zenvitor.sdk.interfaces;

/**
 * Told once the SDK's init and the device init went through.
 */
public interface InitGameSuccess {
    void initSuccess();
}
