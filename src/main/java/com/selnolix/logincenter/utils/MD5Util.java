/*
 * Computes MD5 digests of strings and returns them as 32-character lowercase hex. The two public
 * overloads differ in how characters become bytes and in how failures surface, and both use the
 * same private byte-to-hex helpers.
 */
package com.selnolix.logincenter.utils;

import java.security.MessageDigest;

/**
 * MD5散列运算
 *
 */
public class MD5Util {
    /**
     * Indexed by a nibble value from 0 to 15; the lowercase letters make the output lowercase hex.
     */
    private static final String[] HEXDIGITS = {"0", "1", "2", "3",
                                    		   "4", "5", "6", "7",
                                    		   "8", "9", "a", "b",
                                    		   "c", "d", "e", "f"};

    /**
     * 按指定字符集计算字符串的MD5值，字符集为空时使用默认字符集
     */
    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset uses the platform default encoding. An unknown charset name
            // or a null origin ends up as IllegalArgumentException.
            if (charsetname == null || "".equals(charsetname))
                resultString = byteArrayToHexString(md.digest(resultString
                                                             .getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString
                                                             .getBytes(charsetname)));
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
        return resultString;
    }

    /**
     * Each byte gives exactly two characters, so the 16-byte MD5 digest gives 32.
     */
    private static String byteArrayToHexString(byte b[]) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHexString(b[i]));

        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Maps the signed byte into 0–255 before splitting it into high and low nibbles. For
        // example, -1 becomes 255, giving d1 15 and d2 15, which is "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEXDIGITS[d1] + HEXDIGITS[d2];
    }

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // A null origin throws here; the exception is caught, so null is returned.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = byteArrayToHexString(md.digest(resultString
                                                         .getBytes()));
        } catch (Exception exception) {
        }
        return resultString;
    }
}
