/*
 * Holds a process-wide initialized flag, false until assigned.
 */
package com.zenvitor.sdk.base;

/**SDK的整个状态
 *
 */
public class SdkState {
    public static boolean initialized = false;
}
