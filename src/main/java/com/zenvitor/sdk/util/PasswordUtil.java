/*
 * Builds an eight-character password from letters and digits, picking each character independently
 * with SecureRandom.
 */
package com.zenvitor.sdk.util;

import java.security.SecureRandom;

/**
 * Makes the password offered for a quick register.
 */
public class PasswordUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String getPassword() {
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Each of the 8 picks is one of 62 characters, giving 62 to the power 8 possible
            // passwords; characters may repeat.
            password.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return password.toString();
    }
}
