/*
 * AES/ECB encryption of strings and bytes with keys derived from device identifiers, kept as a
 * lazily created singleton. On construction it builds five candidate keys from two fixed strings,
 * the device serial (or an Android ID fallback), the Android ID and DeviceInfoUtil's device id.
 * Each key is the first 16 hex characters of a salted SHA-256. Encryption always uses the key
 * labeled "1"; decryption tries each stored key until one succeeds. Both paths carry the cipher
 * bytes as Base64.
 */
package com.selnolix.logincenter.persistence;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.utils.DeviceInfoUtil;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    private static EncryptUtil instance;
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Context from the first getInstance call; read only while initKey builds the keys.
     */
    private Context mContext;
    //存取加密解密的key
    // 存放指定的key的ori值
    private HashMap<String, String> mKeysOri = null;
    //存放指定key经过sha加密后的结果
    private HashMap<String, String> keysSHA;


    public static EncryptUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (EncryptUtil.class) {
                if (instance == null) {
                    instance = new EncryptUtil(context);
                }
            }
        }
        return instance;
    }


    private EncryptUtil(Context context) {
        mContext = context;
        initKey();
    }


    /**
     * Returns the lowercase hex SHA-256 of the string's default-charset bytes, 64 characters long,
     * or null for null or empty input.
     */
    private String SHA(final String strText) {
        // 是否是有效字符串
        if (strText != null && strText.length() > 0) {
            try {
                // SHA 加密开始
                // 创建加密对象 并傳入加密類型
                MessageDigest messageDigest = MessageDigest
                        .getInstance("SHA-256");
                // 传入要加密的字符串
                messageDigest.update(strText.getBytes());
                // 得到 byte 類型结果
                byte byteBuffer[] = messageDigest.digest();

                // 將 byte 轉換爲 string
                StringBuffer strHexString = new StringBuffer();
                // 遍歷 byte buffer
                for (int i = 0; i < byteBuffer.length; i++) {
                    // Masking with 0xff turns a negative byte into 0..255; single-digit values get
                    // a leading zero so each byte yields two characters, e.g. byte 0x0a becomes
                    // "0a".
                    String hex = Integer.toHexString(0xff & byteBuffer[i]);
                    if (hex.length() == 1) {
                        strHexString.append('0');
                    }
                    strHexString.append(hex);
                }
                // 得到返回結果
                return strHexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Salts the input, hashes it and keeps the first 16 hex characters, whose bytes make a 128-bit
     * AES key. The salted input is never empty, so SHA does not return null here; a null str
     * becomes the text "null".
     */
    private String getKey(String str, String type) {
        String sha256 = SHA(str + "#$ERDTS$D%F^Gojikbh");
        String key = sha256.substring(0, 16);

        LogUtil.d("encrypt", "加密/解密 EncryptUtil->serialNumber from:" + type);

        return key;
    }

    /**
     * Labels "1" to "5" are the lookup keys into keysSHA; mKeysOri keeps the source string for
     * each label.
     */
    private void initKey() {
        keysSHA = new HashMap<>();
        mKeysOri = new HashMap<>();
        mKeysOri.put("1", "unknown");
        keysSHA.put("1", getKey("unknown", "1"));

        mKeysOri.put("2", "0123456789");
        keysSHA.put("2", getKey("0123456789", "2"));

        // Device-dependent keys are computed once at construction, so later changes to these
        // identifiers are not seen by this instance.
        String serialNumber = getDeviceSerialNumber(mContext);
        mKeysOri.put("3", serialNumber);
        keysSHA.put("3", getKey(serialNumber, "3"));

        String androidID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        mKeysOri.put("4", androidID);
        keysSHA.put("4", getKey(androidID, "4"));

        String androidID2 = DeviceInfoUtil.getDeviceId(mContext);
        mKeysOri.put("5", androidID2);
        keysSHA.put("5", getKey(androidID2, "5"));

    }

    /**
     * 取出设别的SN号
     *
     * @param context
     * @return
     */
    private String getDeviceSerialNumber(Context context) {
        String serialNumber = null;
        try {
            Field f = Build.class.getField("SERIAL");
            serialNumber = (String) f.get(null);
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }


        } catch (Exception e) {
            serialNumber = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        }
        return serialNumber;
    }


    /**
     * Tries keys in the map's iteration order, which need not be label order, and returns the
     * trimmed text from the first decryption that does not throw; null when all fail.
     */
    public String decrypt(final String cipherText) {
        Set<String> keySet = keysSHA.keySet();
        for (String key : keySet) {
            try {
                LogUtil.d("encrypt", "---解密中---需要的key index :" + key);
                String s = decryptWithKey(cipherText, keysSHA.get(key));
                LogUtil.d("encrypt", "---解密成功---");
                return s;
            } catch (Exception e) {
                LogUtil.d("encrypt", "---解密失败---key index:" + key);
            }
        }

        LogUtil.d("encrypt", "---全部解密失败---");
        return null;


    }

    /**
     * 字符串类型的加密，主要用于access_token的加密
     *
     * @param cleartext
     * @return
     */
    public String encrypt(String cleartext) {
        // Any failure, including a null input, is logged and yields null rather than an exception.
        try {

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec skeySpec = new SecretKeySpec(keysSHA.get("1").getBytes(), "AES");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            LogUtil.d("encrypt", "---加密获取到的token---");
            // Base64.DEFAULT output can contain line breaks; decryptWithKey trims the text and
            // decodes it back.
            return android.util.Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {

            LogUtil.d("ERROR_MSG", "---error msg:" + e.getMessage());
            return null;
        }
    }

    /**
     * Throws on bad Base64, a wrong key size or a padding failure, which the caller treats as a
     * signal to try the next key.
     */
    private String decryptWithKey(final String cipherText, String key) throws Exception {
        byte[] encrypted1 = Base64.decode(cipherText.trim(), Base64.DEFAULT);
        LogUtil.d("decryptWithKey", "---cipherText---" + cipherText);
        LogUtil.d("decryptWithKey", "---encrypted1---" + encrypted1);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        byte[] original = cipher.doFinal(encrypted1);
        // Converts with the platform default charset and trims surrounding whitespace.
        return new String(original).trim();
    }

    /**
     * Byte version of encrypt: same key "1", but returns Base64-encoded bytes rather than a
     * String, and null on failure.
     */
    public byte[] encrypt(byte[] cleartext) {
        try {

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec skeySpec = new SecretKeySpec(keysSHA.get("1").getBytes(), "AES");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cleartext);
            LogUtil.d("encrypt", "---加密获取到的token---");
            return Base64.encode(encrypted, Base64.DEFAULT);
        } catch (Exception e) {

            LogUtil.d("ERROR_MSG--解密失败", "---error msg:" + e.getMessage());
            return null;
        }
    }


    /**
     * Same key search as the String decrypt, but returns the raw plaintext bytes without trimming.
     */
    public byte[] decrypt(final byte[] encrypted) {
        Set<String> keySet = keysSHA.keySet();
        for (String key : keySet) {
            try {
                LogUtil.d("encrypt", "---解密中---需要的key index :" + key);
                byte[] s = decryptWithKey(encrypted, keysSHA.get(key));
                LogUtil.d("encrypt", "---解密成功---");
                return s;
            } catch (Exception e) {
                LogUtil.d("encrypt", "---解密失败---key index:" + key);
            }
        }

        LogUtil.d("---全部解密失败---");
        return null;


    }

    /**
     * Input must be Base64 bytes such as those produced by encrypt(byte[]).
     */
    private byte[] decryptWithKey(final byte[] encrypted, String key) throws Exception {
        byte[] encrypted1 = Base64.decode(encrypted, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(encrypted1);
    }

}
