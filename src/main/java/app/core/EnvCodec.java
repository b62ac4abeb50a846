/*
 * Converts PersistEnv records to and from a checksummed byte form for storage. encode writes the
 * chosen fields as JSON through toJson and puts an 8-byte Adler-32 value of the UTF-8 bytes in
 * front. decode splits that prefix off, recomputes the checksum and parses with fromJson only when
 * the two match. The pack argument picks the field groups: 0 means ids plus fts and fiv, 1 means
 * ids only, 2 means fts and fiv only, and any other value means neither. merge joins an ids record
 * with an fts record.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.biliid.internal.storage.external.PersistEnv;

import java.nio.ByteBuffer;
import java.util.zip.Adler32;

import org.json.JSONObject;

public class EnvCodec {
    /**
     * When one input is null, the other array itself is returned, not a copy. Two nulls give null.
     */
    @Nullable
    public static byte[] concat(@Nullable byte[] a, @Nullable byte[] b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }

        byte[] results = new byte[a.length + b.length];
        System.arraycopy(a, 0, results, 0, a.length);
        System.arraycopy(b, 0, results, a.length, b.length);
        return results;
    }

    /**
     * Returns null if any put throws. A pack outside 0 to 2 yields an empty object. A null field
     * is left out by put, and fromJson then reads it back through optString as an empty string.
     */
    @Nullable
    public static String toJson(@NonNull PersistEnv env, int pack) {
        try {
            JSONObject root = new JSONObject();
            if (shouldPersistIds(pack)) {
                root.put("buvid", env.buvid);
                root.put("buvid2", env.buvid2);
                root.put("buvidBackup", env.buvidBackup);
                root.put("did", env.did);
                root.put("guid", env.guid);
                root.put("androidid", env.androidid);
                root.put("imei", env.imei);
                root.put("buvidLocal", env.buvidLocal);
                root.put("buvidServer", env.buvidServer);
            }
            if (shouldPersistFts(pack)) {
                root.put("fts", env.fts);
                root.put("fiv", env.fiv);
            }
            return root.toString();
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Adler-32 is a 32-bit value, so the first four of the eight big-endian bytes are always zero.
     */
    @NonNull
    public static byte[] checksum(@NonNull byte[] bytes) {
        Adler32 adler32 = new Adler32();
        adler32.update(bytes);
        long value = adler32.getValue();
        return longToBytes(value);
    }

    /**
     * A newly allocated ByteBuffer is big-endian, so the most significant byte comes first.
     */
    private static byte[] longToBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(value);
        return buffer.array();
    }

    /**
     * Ids always come from partial, and fts and fiv from other. If either input is null, the other
     * is returned as it is, without merging. Example: decoding one store with pack 1 and another
     * with pack 2, then merging them, gives one record with both groups.
     */
    @Nullable
    public static PersistEnv merge(@Nullable PersistEnv partial, @Nullable PersistEnv other) {
        if (partial == null) return other;
        if (other == null) return partial;
        PersistEnv env = new PersistEnv();
        env.buvid = partial.buvid;
        env.buvid2 = partial.buvid2;
        env.buvidBackup = partial.buvidBackup;
        env.did = partial.did;
        env.guid = partial.guid;
        env.androidid = partial.androidid;
        env.imei = partial.imei;
        env.buvidLocal = partial.buvidLocal;
        env.buvidServer = partial.buvidServer;
        env.fts = other.fts;
        env.fiv = other.fiv;
        return env;
    }

    /**
     * Missing keys become empty strings or 0 through the opt getters instead of failing. Only text
     * that is not valid JSON makes this return null. Fields outside pack keep whatever new
     * PersistEnv() gave them.
     */
    @Nullable
    public static PersistEnv fromJson(@NonNull String json, int pack) {
        try {
            PersistEnv env = new PersistEnv();
            JSONObject root = new JSONObject(json);
            if (shouldPersistIds(pack)) {
                env.buvid = root.optString("buvid");
                env.buvid2 = root.optString("buvid2");
                env.buvidBackup = root.optString("buvidBackup");
                env.did = root.optString("did");
                env.guid = root.optString("guid");
                env.androidid = root.optString("androidid");
                env.imei = root.optString("imei");
                env.buvidLocal = root.optString("buvidLocal");
                env.buvidServer = root.optString("buvidServer");
            }
            if (shouldPersistFts(pack)) {
                env.fts = root.optLong("fts");
                env.fiv = root.optInt("fiv");
            }
            return env;
        } catch (Exception ignore) {}
        return null;
    }

    /**
     * The file form: the 8-byte checksum of the JSON bytes, then those bytes (UTF-8). pack as in
     * toJson; null when the env can't be written.
     */
    @Nullable
    public static byte[] encode(@Nullable PersistEnv env, int pack) {
        String json = env == null ? null : toJson(env, pack);
        if (json == null) {
            return null;
        }
        byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The checksum goes first so that decode can read it as a fixed 8-byte prefix.
        return concat(checksum(bytes), bytes);
    }

    /** Reads encode's form; null when it is too short or its checksum doesn't match. */
    @Nullable
    public static PersistEnv decode(@Nullable byte[] bytes, int pack) {
        // Exactly 8 bytes is rejected as well, because no JSON would follow the checksum.
        if (bytes == null || bytes.length <= 8) {
            return null;
        }
        byte[] sum = java.util.Arrays.copyOfRange(bytes, 0, 8);
        byte[] json = java.util.Arrays.copyOfRange(bytes, 8, bytes.length);
        // Arrays.equals compares contents. A mismatch means the payload was altered or cut short,
        // and null is returned before any parsing.
        if (!java.util.Arrays.equals(checksum(json), sum)) {
            return null;
        }
        // decode must use the same pack as encode did. Otherwise fields that were written are
        // skipped, and absent ones come back as defaults.
        return fromJson(new String(json, java.nio.charset.StandardCharsets.UTF_8), pack);
    }

    private static boolean shouldPersistFts(int pack) {
        return pack == 2 || pack == 0;
    }

    private static boolean shouldPersistIds(int pack) {
        return pack == 1 || pack == 0;
    }
}
