/*
 * Takes no arguments; the example game starts initGame from it.
 */
package com.zenvitor.sdk.interfaces;

/**
 * Told once when the splash ends.
 */
public interface LoadingFinishListen {
    void loadingFinish();
}
