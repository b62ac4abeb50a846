/*
 * Serializes entries into one byte array: a HEADER_SIZE header, then each key/value entry in
 * insertion order, then an optional raw trailer. computeSize sums the body length so that encode
 * can allocate the exact array up front. packLength sets the top bit of a length word when more
 * data follows it. Entries are added with putEntry and the trailer with setTrailer.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class RdioPacketEncoder {
    /**
     * Must equal the bytes encode writes before the entries: the ByteEncoder marker, the 4-byte
     * packed body length and SBoxLookup's output.
     */
    private static final int HEADER_SIZE = 9;
    private static final byte[] EMPTY_BYTES = new byte[0];

    @NonNull
    private final LinkedHashMap<ByteSource, ByteSource> entries = new LinkedHashMap<>();
    @Nullable
    private ByteSource trailer;

    private static int computeSize(RdioPacketEncoder rpe) {
        int length = 0;
        if (rpe.hasEntries()) {
            for (Map.Entry<ByteSource, ByteSource> entry : rpe.entries.entrySet()) {
                // Each entry costs one key-length byte, the key bytes, a 4-byte value length and
                // the value bytes; a null value adds nothing. Example: a 3-byte key with a 10-byte
                // value gives 3+1+4+10 = 18.
                length += entry.getKey().getLength() + 1 + 4;
                if (entry.getValue() == null) {
                    length += 0;
                } else {
                    length += entry.getValue().getLength();
                }
            }
        }
        if (rpe.trailer != null) {
            length += rpe.trailer.getLength();
        }
        return length;
    }

    @NonNull
    public byte[] encode() {
        byte[] result = new byte[HEADER_SIZE + computeSize(this)];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.put(ByteEncoder.toBytes("RDIO"));
        // The body length gets the more-data flag only when there are entries; for example, an
        // 18-byte body with entries is written as 18 | 0x80000000.
        int backLenSize = packLength(hasEntries(), result.length - HEADER_SIZE);
        buffer.putInt(backLenSize);
        buffer.put(SBoxLookup.substitute(backLenSize));
        if (hasEntries()) {
            int entrySize = entries.size();
            int current = 0;
            for (Map.Entry<ByteSource, ByteSource> entry : entries.entrySet()) {
                ByteSource key = entry.getKey();
                // The key length takes a single byte.
                buffer.put((byte) key.getLength());
                buffer.put(key.getBytes());
                ByteSource value = entry.getValue();
                byte[] valueBytes;
                if (value == null) {
                    valueBytes = EMPTY_BYTES;
                } else {
                    valueBytes = value.getBytes();
                }
                current ++;
                int valueSize = valueBytes.length;
                // current counts the entries written so far, so only the last entry's length word
                // is left unflagged, even when a trailer follows it. With two entries, the first
                // is flagged and the second is not.
                buffer.putInt(packLength(current < entrySize, valueSize));
                buffer.put(valueBytes);
            }
        }
        if (trailer != null) {
            buffer.put(trailer.getBytes());
        }
        return result;
    }

    private boolean hasEntries() {
        return entries.size() > 0;
    }

    // The top bit marks that more data follows.
    private static int packLength(boolean hasMore, int value) {
        // Example: packLength(true, 18) is 0x80000012 and packLength(false, 18) is 18.
        return value | (hasMore ? 1 : 0) << 31;
    }

    public void putEntry(@NonNull String key, @Nullable ByteSource val) {
        // A null value is accepted and encoded as a zero-length value.
        entries.put(new StringKey(key), val);
    }

    public void setTrailer(@NonNull ByteSource tail) {
        // A later call replaces the earlier trailer. It is written as raw bytes with no length
        // prefix.
        trailer = tail;
    }
}
