package com.zenvitor.sdk.base;

/**
 * The base of the resource loaders.
 */
public abstract class BaseLoader<T> {
}
