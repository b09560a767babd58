/*
 * Null-or-empty checks for strings; with trim set, whitespace-only input such as "  " also counts
 * as empty.
 */
package com.sysabex.sdk.tools;

public class StringHelper {
    public static boolean isNullOrEmpty(String string, boolean trim) {
        return string == null || (trim ? string.trim().length() == 0 : string.length() == 0);
    }

    public static boolean isNullOrEmpty(String string) {
        return isNullOrEmpty(string, false);
    }
}
