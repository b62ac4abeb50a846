package com.bilibili.commons;

import androidx.annotation.Nullable;

import java.util.Iterator;

/**
 * Null-safe string helpers.
 */
public class StringUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    protected StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence cs) {
        return !isEmpty(cs);
    }

    public static boolean isBlank(@Nullable CharSequence cs) {
        if (cs == null) return true;
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNotBlank(@Nullable CharSequence cs) {
        return !isBlank(cs);
    }

    /** Only Unicode digits, and at least one; null and "" are not numeric. */
    public static boolean isNumeric(@Nullable CharSequence cs) {
        if (isEmpty(cs)) return false;
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isDigit(cs.charAt(i))) return false;
        }
        return true;
    }

    public static boolean equals(@Nullable CharSequence a, @Nullable CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null || a.length() != b.length()) return false;
        return a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCase(@Nullable CharSequence a, @Nullable CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return a.toString().equalsIgnoreCase(b.toString());
    }

    public static boolean contains(@Nullable CharSequence seq, @Nullable CharSequence search) {
        if (seq == null || search == null) return false;
        return seq.toString().contains(search);
    }

    /** Index of the char, or -1; -1 for a null string. */
    public static int indexOf(@Nullable CharSequence seq, int searchChar) {
        if (isEmpty(seq)) return -1;
        return seq.toString().indexOf(searchChar);
    }

    public static int indexOf(@Nullable CharSequence seq, @Nullable CharSequence search) {
        if (seq == null || search == null) return -1;
        return seq.toString().indexOf(search.toString());
    }

    @Nullable
    public static String trimToNull(@Nullable String s) {
        if (s == null) return null;
        String t = s.trim();
        return t.isEmpty() ? null : t;
    }

    public static String trimToEmpty(@Nullable String s) {
        return s == null ? "" : s.trim();
    }

    public static String defaultString(@Nullable String s) {
        return s == null ? "" : s;
    }

    public static String defaultString(@Nullable String s, String defaultStr) {
        return s == null ? defaultStr : s;
    }

    public static String deleteWhitespace(@Nullable String s) {
        if (isEmpty(s)) return s;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c)) sb.append(c);
        }
        return sb.toString();
    }

    @Nullable
    public static String join(@Nullable Iterable<?> items, @Nullable String separator) {
        if (items == null) return null;
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o != null) sb.append(o);
            if (it.hasNext() && separator != null) sb.append(separator);
        }
        return sb.toString();
    }

    @Nullable
    public static String join(@Nullable Object[] items, @Nullable String separator) {
        return items == null ? null : join(java.util.Arrays.asList(items), separator);
    }

    /** Lowercase hex of the bytes, two digits each. */
    public static String toHexString(@Nullable byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
