/*
 * Provides AES in CBC mode with PKCS5 padding for byte arrays and Base64 strings. Keys and IVs
 * given as strings are turned into UTF-8 bytes, then cut or zero-padded to exactly 16 bytes, so
 * every call runs AES-128. The string entry points do NO_WRAP Base64 decoding or encoding around
 * the byte-level cipher calls. Most paths report cipher failures by returning null; only the
 * encryptToBytes overload that takes a SecretKey lets GeneralSecurityException escape.
 */
package com.bilibili.droid.crypto;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    /**
     * Shared encoding for keys, IVs and plaintext; in UTF-8 a non-ASCII character takes several
     * bytes, so a short-looking key string can still exceed 16 bytes and be cut.
     */
    static Charset charset = Charset.forName("UTF-8");

    /**
     * Returns null when the cipher rejects the key or the data, for example a wrong key that
     * leaves broken padding.
     */
    @Nullable
    static byte[] decryptBytes(String key, String iv, byte[] data)
    {
        return decryptRawOrNull(key.getBytes(charset), iv.getBytes(charset), data);
    }

    private static byte[] decryptCipher(SecretKey key, IvParameterSpec iv, byte[] data) throws GeneralSecurityException
    {
        Cipher cipher;
        try
        {
            // AES/CBC/PKCS5Padding is a transformation every Java platform must provide, so a
            // failed lookup is treated as impossible and raised as an AssertionError instead of a
            // checked exception.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new AssertionError(e);
        }
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // doFinal strips the PKCS5 padding, so the output is shorter than the ciphertext; a bad
        // final block raises BadPaddingException, which decryptRawOrNull turns into null.
        return cipher.doFinal(data);
    }

    @Nullable
    private static byte [] decryptRawOrNull(byte [] key, byte [] iv, byte [] data)
    {
        try
        {
            // Arrays.copyOf fixes both lengths at 16 bytes: a 20-byte key keeps its first 16
            // bytes, and a 10-byte key gets six zero bytes appended.
            return decryptCipher(new SecretKeySpec(Arrays.copyOf(key, 16), "AES"),
                                 new IvParameterSpec(Arrays.copyOf(iv, 16)),
                                 data);
        }
        catch (GeneralSecurityException e)
        {
            return null;
        }
    }

    /**
     * PKCS5 always adds padding, so the output is the input length rounded up to the next multiple
     * of 16 plus a full block when already aligned: 16 bytes in give 32 out, 10 bytes in give 16
     * out.
     */
    public static byte[] encryptToBytes(SecretKey key, IvParameterSpec iv, byte[] data) throws GeneralSecurityException
    {
        Cipher cipher;
        try
        {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new AssertionError(e);
        }
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    @Nullable
    private static String encryptRawToBase64(byte[] key, byte[] iv, byte [] data)
    {
        return encryptKeyToBase64(new SecretKeySpec(Arrays.copyOf(key, 16), "AES"),
                                  new IvParameterSpec(Arrays.copyOf(iv, 16)),
                                  data);

    }

    /**
     * Same key and IV shaping as decryptRawOrNull; any GeneralSecurityException becomes null.
     */
    @Nullable
    public static byte[] encryptToBytes(byte[] key, byte[] iv, byte[] data)
    {
        try
        {
            return encryptToBytes(new SecretKeySpec(Arrays.copyOf(key, 16), "AES"),
                                  new IvParameterSpec(Arrays.copyOf(iv, 16)),
                                  data);
        }
        catch (GeneralSecurityException e)
        {
            return null;
        }
    }

    @Nullable
    private static String encryptWithStringKey(String key, String iv, byte [] data)
    {
        return encryptRawToBase64(key.getBytes(charset), iv.getBytes(charset), data);
    }

    /**
     * 解密自定义AES加密字串.
     *
     * @param key        秘钥.
     * @param iv         向量.
     * @param data       密文.
     * @return           明文.
     */
    public static byte[] decrypt(String key, String iv, String data)
    {
        // Base64.decode throws IllegalArgumentException on malformed text; that is not caught
        // here, unlike cipher failures, which yield null.
        return decryptBytes(key, iv, Base64.decode(data, Base64.NO_WRAP));
    }

    /**
     * Catches every Exception, so a cipher failure and an encoding failure alike yield null.
     */
    @Nullable
    static String encryptKeyToBase64(SecretKey key, IvParameterSpec iv, byte[] data)
    {
        try
        {
            return Base64.encodeToString(encryptToBytes(key, iv, data), Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            return null;
        }

    }

    /**
     * 自定义AES加密字串.
     *
     * @param key        秘钥.
     * @param iv         向量.
     * @param data       明文.
     * @return           密文.
     */
    @Nullable
    public static String encrypt(String key, String iv, String data)
    {
        // The result is NO_WRAP Base64 on a single line, the same form decrypt decodes.
        return encryptWithStringKey(key, iv, data.getBytes(charset));
    }

}
