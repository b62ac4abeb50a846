/*
 * Produces lowercase hex MD5 strings of UTF-8 text and a fingerprint derived from such a hash.
 * encoderByMd5 and getMD5Code both give 32 hex characters, but they differ on failure: null versus
 * the input itself. generateDeviceFingerprint takes the hash, turns each character into its digit
 * value, and calls findFingerprintIndex twice, once to pick a position and once to pick the
 * replacement digit. getDeviceFingerprint applies this to BuvidExtHelper.getFingerprintHash and
 * returns null when that hash is empty.
 */
package com.galrator.tv.yst.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.BuvidExtHelper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final String[] HEX_DIGITS;

    static {
        HEX_DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    }

    /**
     * Brings the signed byte into 0..255 before splitting it into two digits, e.g. -1 becomes 255,
     * which gives "f" and "f".
     */
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++)
            sb.append(byteToHex(bytes[i]));
        return sb.toString();
    }

    /**
     * Takes hex digit values and a start index in the upper half. The walk stays in the upper
     * half: dropping below half wraps to the end. The result is always in 0..half-1. Example with
     * length 32: array[31]=3 gives first=28; if array[28]=2, it steps back to 26, and with
     * array[26]=5 it returns (2+5)%16=7.
     */
    private static int findFingerprintIndex(@NonNull int[] array, int start) {
        int length = array.length;
        int half = length / 2;
        int first = start - array[start];
        if (first < half)
            first = length - (half - first);
        int update = array[first];
        for (int i = 0; i < update; i++) {
            first--;
            if (first < half)
                first = length - 1;
        }
        return (update + array[first]) % half;
    }

    /**
     * Single-digit bytes are padded, e.g. 0x0a gives "a", which becomes "0a", so the result is
     * always 32 characters.
     */
    public static String encoderByMd5(String str) {
        MessageDigest md5;
        String res = null;
        try {
            byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
            md5 = MessageDigest.getInstance("md5");
            md5.reset();
            md5.update(bytes);
            bytes = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String tmp = Integer.toHexString(b & 0xFF);
                if (tmp.length() == 1)
                    tmp = "0" + tmp;
                sb.append(tmp);
            }
            res = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Both indexes come out in 0..15, so only a character in the first half of the hash is
     * replaced, and index2 is always a valid HEX_DIGITS index.
     */
    public static String generateDeviceFingerprint(String content) {
        String md5 = encoderByMd5(content);
        int len = md5.length();
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            array[i] = Integer.parseInt(md5.substring(i, i + 1), 16);
        }
        StringBuilder sb = new StringBuilder(md5);
        int index1 = findFingerprintIndex(array, len - 1);
        int index2 = findFingerprintIndex(array, len - 2);
        sb.replace(index1, index1 + 1, HEX_DIGITS[index2]);
        return sb.toString();
    }

    public static String getDeviceFingerprint() {
        if(TextUtils.isEmpty(BuvidExtHelper.getFingerprintHash())) {
            return null;
        }
        return generateDeviceFingerprint(BuvidExtHelper.getFingerprintHash());
    }

    /**
     * Gives the same hex as encoderByMd5, but on any failure it returns the input unchanged
     * instead of null.
     */
    public static String getMD5Code(String content) {
        byte[] md5;
        try {
            md5 = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            return bytesToHex(md5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
