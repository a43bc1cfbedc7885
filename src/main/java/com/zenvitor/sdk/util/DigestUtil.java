/*
 * Turns a string into its MD5 digest written in hex. The text is encoded as UTF-8 first, so the
 * same characters hash the same on any device.
 */
package com.zenvitor.sdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * The MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff reads the byte as 0 to 255, so -1 prints as ff with no sign
                // extension. %02x keeps the leading zero, so 10 becomes 0a, and 16 bytes give 32
                // digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
