/*
 * enterGame reports without a listener; roleLevel passes one through.
 */
package com.zenvitor.sdk.interfaces;

/**
 * Told when the role level report went through.
 */
public interface RoleLevelListen {
    void roleLevelResult();
}
