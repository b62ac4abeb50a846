package com.bilibili.commons.security;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lowercase hex: the string helpers of {@link com.bilibili.lib.media.util.DigestUtils},
 * plus the MD5 of a file.
 */
public class DigestUtils extends com.bilibili.lib.media.util.DigestUtils {

    /** MD5 of the file's content, or null when it can't be read. */
    @Nullable
    public static String md5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHexString(md.digest()).toLowerCase();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
