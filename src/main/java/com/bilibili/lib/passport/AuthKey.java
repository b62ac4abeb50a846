package com.bilibili.lib.passport;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The key that secrets are sent under (web/key): an RSA public key and a salt (hash) that is put in
 * front of the secret before it is encrypted.
 */
@Keep
public class AuthKey {
    @JSONField(name = "hash")
    public String hash;
    @JSONField(name = "key")
    public String key;

    /**
     * hash + password, RSA-encrypted with the key and Base64-encoded; the password itself when the
     * key is missing or can't be used.
     */
    public String encryptPassword(String password) {
        if (TextUtils.isEmpty(key) || password == null) {
            return password;
        }
        String publicKey = key.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        String encrypted = RsaUtil.rsaEncryptToBase64((hash == null ? "" : hash) + password, publicKey);
        return encrypted == null ? password : encrypted;
    }
}
