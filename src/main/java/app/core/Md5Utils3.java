/*
 * Computes MD5 digests of strings, byte arrays and files and encodes them as lowercase hex.
 */
package app.core;

import androidx.annotation.RestrictTo;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Md5Utils3 {
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * The first argument is the input data; it is fed to the digest, and the resulting bytes are
     * encoded high nibble first.
     */
    private static String digestToHex(byte[] digest, MessageDigest messageDigest) {
        messageDigest.update(digest);
        digest = messageDigest.digest();
        char[] hexChars = new char[(digest.length * 2)];
        int pos = 0;
        for (byte b : digest) {
            int lowPos = pos + 1;
            // The unsigned shift plus mask gives 0..15 even for negative bytes, so byte 0xAB
            // yields "AB", lowercased to "ab".
            hexChars[pos] = hexDigits[(b >>> 4) & 15];
            pos = lowPos + 1;
            hexChars[lowPos] = hexDigits[b & 15];
        }
        return new String(hexChars).toLowerCase();
    }

    /**
     * Masks each byte to 0..255 and pads values below 16, so 7 becomes "07"; Integer.toHexString
     * gives lowercase digits.
     */
    public static String toHexString(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bArr) {
            int i = b & 255;
            if (i < 16) {
                stringBuilder.append('0');
            }
            stringBuilder.append(Integer.toHexString(i));
        }
        return stringBuilder.toString();
    }

    public static String md5String(String str) {
        // getBytes uses the platform default charset.
        return md5(str.getBytes());
    }

    /**
     * Returns null when MD5 is unavailable.
     */
    public static String md5(byte[] bArr) {
        try {
            return digestToHex(bArr, MessageDigest.getInstance("MD5"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in 4096-byte blocks and returns an empty string on any failure; the stream is closed
     * either way.
     */
    public static String fileMd5(File file) {
        DigestInputStream digestInputStream = null;
        try {
            digestInputStream = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"));
            byte[] buffer = new byte[4096];
            // reading the whole stream feeds the digest
            while (digestInputStream.read(buffer) != -1) {
            }
            return toHexString(digestInputStream.getMessageDigest().digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            StreamUtils.closeQuietly(digestInputStream);
        }
    }
}
