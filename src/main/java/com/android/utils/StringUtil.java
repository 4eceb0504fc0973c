/*
 * Null-safe emptiness test; a string of spaces counts as non-empty.
 */
package com.android.utils;

public class StringUtil {

    /**
     * 为null或""时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
