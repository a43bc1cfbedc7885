/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenvitor.sdk.util;

class Placeholder {
}
