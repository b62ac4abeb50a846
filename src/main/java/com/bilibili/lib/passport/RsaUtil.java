/*
 * Encrypts a string with an RSA public key given as Base64 X.509 key bytes, using PKCS#1 padding,
 * and can Base64-encode the result. Any failure, such as a malformed key or input that is too
 * long, returns null, and rsaEncryptToBase64 passes that null on.
 */
package com.bilibili.lib.passport;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

class RsaUtil {

    static byte[] rsaEncryptBytes(String pwd, String publicKey) {
        try {
            byte[] keyData = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
            PublicKey publicKeyFormat = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(keyData));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyFormat);
            // Uses the platform default charset for pwd; with PKCS#1 padding, input longer than
            // the key size minus 11 bytes throws and gives null.
            return cipher.doFinal(pwd.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    static String rsaEncryptToBase64(String pwd, String publicKey) {
        byte[] result = rsaEncryptBytes(pwd, publicKey);
        if (result != null) {
            // Base64.DEFAULT wraps the output with line breaks.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } else {
            return null;
        }
    }

}
