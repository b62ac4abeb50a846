package com.bilibili.droid;

/**
 * The null-safe string helpers of {@link com.bilibili.commons.StringUtils} under their older name.
 */
public final class StringUtil extends com.bilibili.commons.StringUtils {
    private StringUtil() {
    }
}
