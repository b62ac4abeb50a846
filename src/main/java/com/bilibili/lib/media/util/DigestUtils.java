/*
 * Turns strings and byte arrays into lowercase hexadecimal digests using MD5, SHA-256 and SHA-1
 * from java.security.MessageDigest. There are two hex encoders: digestToHex, used only by
 * signSHA1, and toHexString, used by md5 and sha256. Both produce two characters per byte. A
 * missing algorithm is handled differently in each method: md5 returns a fixed string, sha256
 * throws AssertionError, and signSHA1 returns null.
 */
package com.bilibili.lib.media.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String digestToHex(byte[] input, MessageDigest messageDigest) {
        messageDigest.update(input);
        byte[] digestBytes = messageDigest.digest();
        int i = 0;
        char[] hexChars = new char[digestBytes.length * 2];
        for (byte digestByte : digestBytes) {
            // The byte is sign-extended to int, so the mask after the unsigned shift keeps only
            // the high nibble. For 0xAB the shift gives 0x0FFFFFFA and the mask gives 0xA.
            int m = (digestByte >>> 4) & 0xf;
            hexChars[i++] = HEX_DIGITS[m];
            m = digestByte & 0xf;
            hexChars[i++] = HEX_DIGITS[m];
        }
        // HEX_DIGITS holds uppercase letters, so the result is lowercased here to match
        // toHexString.
        return new String(hexChars).toLowerCase();
    }


    /**
     * MD5编码
     *
     * @param origin 原始字符
     * @return 十六进制字符串
     */
    public static String md5(String origin) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(origin.getBytes(Charset.forName("UTF-8")));
            return toHexString(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            return "000000000000000000000000000000000000";
        }
    }


    /**
     * SHA256摘要编码
     *
     * @param origin 需要处理的字符串
     * @return sha256 hexBytes
     */
    public static String sha256(String origin) {
        return sha256(origin.getBytes(Charset.forName("UTF-8")), null);
    }


    /**
     * 签名摘要编码SHA1
     */
    public static String signSHA1(String origin) {
        // getBytes without a charset uses the platform default, whereas md5 and sha256 pass UTF-8
        // explicitly.
        return signSHA1(origin.getBytes());
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte md5Byte : bytes) {
            int v = md5Byte & 0xFF;
            // Integer.toHexString drops leading zeros, so a byte of 10 alone would give "a". The
            // padding turns it into "0a", keeping every byte at two characters.
            if (v < 16) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(v));
        }
        return hexString.toString();
    }

    public static String sha256(byte[] origin, byte[] key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA-256");
            md5.reset();
            md5.update(origin);
            // The key is fed into the same digest after origin. The result therefore equals
            // SHA-256 of origin followed by key, not an HMAC; a null key hashes origin alone.
            if (key != null) {
                md5.update(key);
            }
            return toHexString(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static String signSHA1(byte[] origin) {
        try {
            MessageDigest SHA1 = MessageDigest.getInstance("SHA1");
            return digestToHex(origin, SHA1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
