/*
 * Converts Serializable objects to and from byte arrays with Java object streams, and strings to
 * and from bytes in a named charset, with UTF-8 as the fallback. Every method returns null for
 * null input. The object methods also return null after printing the stack trace of any exception.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class SerializeUtils {

    public static byte[] serialize(Serializable object) {
        if (object == null) {
            return null;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Object deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static byte[] encodeUtf8(String value) {
        // A blank charset name makes validCharsetOrDefault choose UTF-8.
        return encodeToBytes(value, "");
    }

    public static String decodeUtf8(byte[] bytes) {
        return decodeString(bytes, "");
    }

    public static byte[] encodeToBytes(String value, String charsetName) {
        if (value == null) {
            return null;
        }
        try {
            return value.getBytes(validCharsetOrDefault(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Encodes with the platform default charset instead.
            return value.getBytes();
        }
    }

    public static String decodeString(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, validCharsetOrDefault(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an UnsupportedEncodingException; decodes with the platform default
        // charset.
        return new String(bytes);
    }

    /**
     * An empty name, or one that Charset.isSupported rejects, maps to UTF-8; a supported name such
     * as ISO-8859-1 passes through unchanged.
     */
    private static String validCharsetOrDefault(String charsetName) {
        if (android.text.TextUtils.isEmpty(charsetName) || !Charset.isSupported(charsetName)) {
            return "UTF-8";
        } else {
            return charsetName;
        }
    }
}
