/*
 * Serialises a PersistEnv to bytes and back. encode writes the object as fastjson JSON and puts an
 * 8-byte Adler-32 checksum of those JSON bytes in front; decode splits off the first 8 bytes,
 * recomputes the checksum over the rest and parses the JSON only when the two match. Null,
 * too-short or checksum-mismatched input makes decode return null, and a null object or null JSON
 * string makes encode return null.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.galrator.tv.yst.preference.storage.PersistEnv;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.Adler32;

class PersistEnvCodec {
    /**
     * When one side is null the other array is returned itself, so the result may be one of the
     * inputs.
     */
    @Nullable
    private static byte[] concat(@Nullable byte[] first,
                                 @Nullable byte[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    @Nullable
    static PersistEnv decode(@Nullable byte[] bytes) {
        // Requires more than 8 bytes: exactly 8 bytes, a checksum with empty JSON, is rejected as
        // well.
        if (bytes != null && bytes.length > 8) {
            byte[] byteSum = Arrays.copyOfRange(bytes, 0, 8);
            byte[] byteJson = Arrays.copyOfRange(bytes, 8, bytes.length);
            if (checksumMatches(byteJson, byteSum)) {
                return parseEnv(byteJson);
            }
        }
        return null;
    }

    @Nullable
    static byte[] encode(@Nullable PersistEnv persistEnv) {
        if (persistEnv == null) {
            return null;
        }
        byte[] byteJson = toJsonBytes(persistEnv);
        if (byteJson == null) {
            return null;
        }
        // Adler32.getValue is an unsigned 32-bit value held in a long, so the first four bytes of
        // the 8-byte prefix are always zero.
        byte[] byteSum = checksum(byteJson);
        return concat(byteSum, byteJson);
    }

    @NonNull
    private static byte[] checksum(@NonNull byte[] array) {
        Adler32 checksumEngine = new Adler32();
        checksumEngine.update(array);
        return longToBytes(checksumEngine.getValue());
    }

    @Nullable
    private static byte[] toJsonBytes(@NonNull PersistEnv persistEnv) {
        String jsonString = JSON.toJSONString(persistEnv);
        // getBytes here and new String in parseEnv both use the platform default charset, so
        // encode and decode must run under the same one.
        return jsonString == null ? null : jsonString.getBytes();
    }

    private static byte[] longToBytes(long v) {
        // A new ByteBuffer is big-endian, so the checksum is stored most significant byte first.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(v);
        return buffer.array();
    }

    @Nullable
    private static PersistEnv parseEnv(@NonNull byte[] array) {
        String jsonString = new String(array);
        return JSON.parseObject(jsonString, PersistEnv.class);
    }

    /**
     * Recomputes the checksum of the JSON part and compares all 8 bytes with the stored prefix.
     */
    private static boolean checksumMatches(@NonNull byte[] array,
                                           @NonNull byte[] checksum) {
        return Arrays.equals(checksum(array), checksum);
    }
}
