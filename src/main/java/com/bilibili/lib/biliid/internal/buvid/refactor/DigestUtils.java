package com.bilibili.lib.biliid.internal.buvid.refactor;

/**
 * The digests (lowercase hex) that the buvid generators use, e.g. {@code md5(String)}.
 */
public final class DigestUtils extends com.bilibili.lib.media.util.DigestUtils {

    private DigestUtils() {
    }
}
