package com.bilibili.nativelibrary;

import com.bilibili.api.BiliConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and the symmetric cipher of the app's stored secrets. The query is sorted by
 * key and URL-encoded; its signature is the MD5 of the query followed by the app secret.
 */
public final class LibBili {
    private LibBili() {
    }

    public static SignedQuery signQuery(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    sorted.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        String raw = query.toString();
        return new SignedQuery(raw, md5Hex(raw + appSecret()));
    }

    /** Same as {@link #signQuery}. */
    public static SignedQuery f(Map<String, String> params) {
        return signQuery(params);
    }

    public static byte[] aesEncrypt(String key, byte[] data) throws InvalidKeyException {
        return aes(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] aesDecrypt(String key, byte[] data) throws InvalidKeyException {
        return aes(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] aes(int mode, String key, byte[] data) throws InvalidKeyException {
        if (key == null || key.isEmpty()) {
            throw new InvalidKeyException("empty key");
        }
        byte[] k = md5(key.getBytes(StandardCharsets.UTF_8));
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(md5(k)));
            return cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String appSecret() {
        try {
            String secret = BiliConfig.getAppSecret();
            return secret == null ? "" : secret;
        } catch (IllegalStateException notInitialized) {
            return "";
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    private static String md5Hex(String s) {
        byte[] digest = md5(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
