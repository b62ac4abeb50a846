/*
 * Converts between byte arrays and uppercase hex strings, and encrypts with AES in ECB mode using
 * PKCS5 padding. encryptHex chains hexToBytes, aesEncrypt and bytesToHex, so a hex key and raw
 * data go in and hex ciphertext comes out. generateKeyHex makes a fresh random 128-bit key in the
 * same hex form. Exceptions from the cipher or key generator are printed and turned into null
 * results rather than thrown.
 */
package app.core;

import androidx.annotation.Nullable;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

  // 字节数组转换成16进制字符串，最终生成结果是大写
  @Nullable
  public static String bytesToHex(byte[] bytes) {
    // A null input gives null, which is how a failed aesEncrypt shows up as null from encryptHex.
    if (bytes == null) return null;

    StringBuffer md5str = new StringBuffer(bytes.length * 2);
    int digital;
    String hex;
    for (int index = 0; index < bytes.length; ++index) {
      // byte的值在-128～127之间，需要将其转化为0～255之间的值，所以需要和0xff进行与运算
      digital = 0xff & bytes[index];
      // Values below 16 give a single hex digit, so a leading zero keeps every byte at two
      // characters; for example 0x0A becomes "0a" rather than "a".
      if (digital >= 0 && digital < 16) {
        md5str.append("0");
      }

      // 将10进制值转换成16进制字符串
      hex = Integer.toHexString(digital);
      md5str.append(hex);
    }
    // The result is uppercased only at the end, so the bytes {10, 255} come out as "0AFF".
    return md5str.toString().toUpperCase();
  }

  /**
   * aes加密， mode=aes-ecb,encode=pkcs5
   *
   * @param data 待加密的数据
   * @param aesKey aes密钥
   * @return byte[] 加密后的二进制，失败时为null
   */
  public static byte[] aesEncrypt(byte[] data, byte[] aesKey) {
    // This stays null if getInstance, init or doFinal throws, for example when the key is not 16,
    // 24 or 32 bytes long.
    byte[] b = null;

    try {
      // 获取加密器，参数说明：aes、ecb模式、pkcs5填充
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      Key key = new SecretKeySpec(aesKey, "AES");
      cipher.init(Cipher.ENCRYPT_MODE, key);

      b = cipher.doFinal(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return b;
  }

  /**
   * 生成aes加密key
   *
   * @return SecretKeySpec
   */
  public static SecretKeySpec generateAesKey() {
    SecretKeySpec keySpec = null;

    try {
      KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
      // A 128-bit key is 16 bytes, so generateKeyHex returns 32 hex characters.
      keyGenerator.init(128, new SecureRandom());

      byte[] keyBytes = keyGenerator.generateKey().getEncoded();
      keySpec = new SecretKeySpec(keyBytes, "AES");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return keySpec;
  }

  @Nullable
  public static String encryptHex(byte[] data, String aesKeyHex) throws Exception {
    // A null or one-character key string becomes an empty array, which SecretKeySpec rejects, so
    // the result is then null. Non-hex characters make parseInt throw, and that exception
    // propagates to the caller.
    byte[] aesKey = hexToBytes(aesKeyHex);
    byte[] encrypted = aesEncrypt(data, aesKey);
    return bytesToHex(encrypted);
  }

  public static String generateKeyHex() {
    SecretKeySpec key = generateAesKey();
    return bytesToHex(key.getEncoded());
  }

  // 把16进制字符串输出为字节数组
  private static byte[] hexToBytes(String hexString) {
    if (hexString == null || hexString.length() < 2) {
      return new byte[0];
    }

    String hex = hexString.toLowerCase();
    // An odd-length string drops its last character because n rounds down; for example "abc"
    // yields the single byte 0xab.
    int n = hex.length() / 2;
    byte[] payload = new byte[n];
    for (int i = 0; i < n; i++) {
      int highBits = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
      // Each pair parses to a value from 0 to 255, and the cast keeps the low 8 bits, so "ff"
      // becomes the byte -1.
      byte lowBits = (byte) (highBits & 0xff); // int转化byte
      payload[i] = lowBits;
    }

    return payload;
  }
}
