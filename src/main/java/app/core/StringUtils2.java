/*
 * Static string helpers: null-tolerant checks for empty, blank and equal strings, plus a lookup of
 * a source's auth type in an "&"-separated config.
 */
package app.core;

import androidx.annotation.Nullable;

public final class StringUtils2 {
    private static final String TAG = "SNMOTTClient_V2.0.14";

    /**
     * Compare two CharSequences character by character, using String.equals
     * when both are Strings.
     *
     * @param s1 First string.
     * @param s2 Second string.
     * @return Whether the strings are equal or not.
     */
    public static boolean equalCharSequences(CharSequence s1, CharSequence s2) {
        // The identity check covers two nulls and the same instance, and lengths are compared
        // before any characters.
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || s2 == null) {
            return false;
        }
        final int length = s1.length();
        if (length != s2.length()) {
            return false;
        }

        if (s1 instanceof String && s2 instanceof String) {
            return s1.equals(s2);
        }

        for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    // 鉴权方式与Source相对应的
    public static String getSourceAuthType(@Nullable String source, @Nullable String authconfig) {
        // Finds source among the keys of authconfig written as "a=1&b=3" and returns its value,
        // here "3" for source "b". The first matching key wins. An empty source or config, no
        // match, a key without "=", or any exception returns "0". split("=") breaks at every "=",
        // so "b=3=x" still yields "3".
        String authTypeResult = "0";
        try {
            if (StringUtils2.isEmpty(source)) {
                Logger2.debug(TAG, " #getSourceAuthType Get the SourceAuthType of the current source isEmpty, authconfig = " + authconfig);
                return authTypeResult;
            } else if (StringUtils2.isEmpty(authconfig)) {
                return authTypeResult;
            } else {
                String[] config = authconfig.split("&");
                if (config == null || config.length <= 0) {
                    return authTypeResult;
                } else {
                    for (String entry : config) {
                        String[] split = entry.split("=");
                        if (split == null || split.length <= 0) {
                            continue;
                        }
                        if (StringUtils2.equalCharSequences(source, split[0])) {
                            Logger2.debug(TAG, " #getSourceAuthType Get the SourceAuthType of the current source 【" + source + "】 in the authconfig!");
                            authTypeResult = split.length > 1 ? split[1] : "0";
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(TAG, " #getSourceAuthType catch::" + e.getMessage());
        }
        return authTypeResult;
    }

    /**
     * Only null and zero length count as empty, so " " is not empty here, unlike in isBlank.
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, for "" and for strings made only of characters that Character.isWhitespace
     * accepts.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str != null && (strLen = str.length()) != 0) {
            for (int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Two nulls count as equal, while a null compared with a string counts as unequal.
     */
    public static boolean equalsIgnoreCaseNullSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }
}
