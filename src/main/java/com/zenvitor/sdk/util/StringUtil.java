/*
 * Null-tolerant checks for emptiness and blankness, plus regex tests for account names and mobile
 * numbers. Every method returns a boolean for null instead of throwing.
 */
package com.zenvitor.sdk.util;

import java.util.Collection;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty, so callers need no separate null check.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlank(CharSequence text) {
        // trim strips every character up to and including the space, so text of only tabs or
        // newlines counts as blank.
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * An account name: 6 to 20 letters, digits or underscores, starting with a letter.
     */
    public static boolean isValidAccount(String account) {
        // matches requires the whole string to fit, and a first letter plus 5 to 19 more gives 6
        // to 20 characters. So a_1234 passes, while 1abcde and a_123 fail.
        return account != null && account.matches("[a-zA-Z][a-zA-Z0-9_]{5,19}");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        // A 1 followed by ten digits makes exactly 11 characters. A 12-digit string fails because
        // matches checks the whole string.
        return phone != null && phone.matches("1\\d{10}");
    }
}
