package com.bilibili.lib.biliid.internal.buvid.refactor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digests (lowercase hex) that the buvid generators use, e.g. {@code md5(String)}.
 */
public final class DigestUtils extends com.bilibili.lib.media.util.DigestUtils {

    private DigestUtils() {
    }

    /** MD5 of raw bytes (such as a DRM device id) as lowercase hex; "" when MD5 is unavailable. */
    public static String md5(byte[] bytes) {
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
