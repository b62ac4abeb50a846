/*
 * Derives a device fingerprint by taking the MD5 hex of a stored fingerprint hash and overwriting
 * one character with a hex digit picked from the hash's own digits. getDeviceFingerprint returns
 * null when the stored hash is null or empty. Otherwise buildFingerprint calls computeIndex twice,
 * once to choose the position and once to choose the digit.
 */
package tv.danmaku.biliplayerv2.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.BuvidExtHelper;

import com.bilibili.commons.security.DigestUtils;

public class Md5Utils {

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Starts at index minus the digit found there, wrapping into the upper half if needed. It then
     * steps back as many times as the digit at that spot, wrapping to the last slot. The sum of
     * the step count and the final digit, taken modulo half, always falls between 0 and half minus
     * one.
     */
    private static int computeIndex(@NonNull int[] code, int index) {
        int len = code.length;
        int half = len / 2;
        int index1 = index - code[index];
        if (index1 < half) {
            index1 = len - (half - index1);
        }
        int steps = code[index1];
        for (int i = 0; i < steps; i++) {
            index1--;
            if (index1 < half) {
                index1 = len - 1;
            }
        }
        return (steps + code[index1]) % half;
    }


    // MD5加码实现
    public static String encoderByMd5(String str) {
        return DigestUtils.md5(str);
    }


    private static String buildFingerprint(String md5Hash) {
        String hash = encoderByMd5(md5Hash);
        int[] code = new int[hash.length()];
        for (int i = 0; i < hash.length(); i++) {
            code[i] = Integer.parseInt(hash.substring(i, i + 1), 16);
        }
        int replaceIndex = computeIndex(code, hash.length() - 1);
        int digitIndex = computeIndex(code, hash.length() - 2);
        StringBuilder sb = new StringBuilder(hash);
        // Swaps one of the first 16 characters for the hex digit of digitIndex, so the length is
        // unchanged.
        sb.replace(replaceIndex, replaceIndex + 1, hexDigits[digitIndex]);
        return sb.toString();
    }

    public static String getDeviceFingerprint() {
        if (TextUtils.isEmpty(BuvidExtHelper.getFingerprintHash())) {
            return null;
        }
        return buildFingerprint(BuvidExtHelper.getFingerprintHash());
    }


}
