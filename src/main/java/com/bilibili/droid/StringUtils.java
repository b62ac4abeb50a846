package com.bilibili.droid;

/**
 * The null-safe string helpers of {@link com.bilibili.commons.StringUtils} under the droid
 * package's name.
 */
public final class StringUtils extends com.bilibili.commons.StringUtils {
    private StringUtils() {
    }
}
