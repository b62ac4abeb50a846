package app.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the plan at the head of a file-by-file patch ("GFbFv1_0", big-endian): the old file's
 * ranges to inflate, the size of the inflated old file, the new file's ranges to deflate again
 * with their settings, and the deltas. The delta bytes follow the plan in the same stream and
 * are left unread.
 */
public class PatchReader {
    private static final String IDENTIFIER = "GFbFv1_0";

    public TaskBatch readPlan(InputStream in) throws IOException {
        // Not buffered: the delta bytes that follow must stay in the stream.
        DataInputStream data = new DataInputStream(in);
        byte[] identifier = new byte[IDENTIFIER.length()];
        data.readFully(identifier);
        if (!IDENTIFIER.equals(new String(identifier, StandardCharsets.US_ASCII))) {
            throw new PatchFormatException("Bad identifier");
        }
        data.readInt(); // flags, none defined
        long oldFileSize = checkNonNegative(data.readLong(), "delta-friendly old file size");

        int count = (int) checkNonNegative(data.readInt(), "old file uncompression instruction count");
        List<Span<Void>> uncompressionPlan = new ArrayList<>(count);
        long lastEnd = 0;
        for (int i = 0; i < count; i++) {
            long offset = checkNonNegative(data.readLong(), "old file uncompression range offset");
            long length = checkNonNegative(data.readLong(), "old file uncompression range length");
            if (offset < lastEnd) {
                throw new PatchFormatException("old file uncompression ranges out of order or overlapping");
            }
            uncompressionPlan.add(new Span<>(offset, length, null));
            lastEnd = offset + length;
        }

        count = (int) checkNonNegative(data.readInt(), "new file recompression instruction count");
        List<Span<DeflateParams>> recompressionPlan = new ArrayList<>(count);
        lastEnd = 0;
        for (int i = 0; i < count; i++) {
            long offset = checkNonNegative(data.readLong(), "new file recompression range offset");
            long length = checkNonNegative(data.readLong(), "new file recompression range length");
            if (offset < lastEnd) {
                throw new PatchFormatException("new file recompression ranges out of order or overlapping");
            }
            lastEnd = offset + length;
            if (data.readUnsignedByte() != 0) {
                throw new PatchFormatException("Unsupported compatibility window");
            }
            int level = data.readUnsignedByte();
            int strategy = data.readUnsignedByte();
            int nowrap = data.readUnsignedByte();
            if (nowrap > 1) {
                throw new PatchFormatException("Bad nowrap value");
            }
            DeflateParams params;
            try {
                params = new DeflateParams(level, strategy, nowrap == 1);
            } catch (IllegalArgumentException e) {
                throw new PatchFormatException("Bad deflate parameters");
            }
            recompressionPlan.add(new Span<>(offset, length, params));
        }

        count = (int) checkNonNegative(data.readInt(), "delta descriptor count");
        if (count != 1) {
            throw new PatchFormatException("Only one delta is supported");
        }
        List<PatchEntry> deltas = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int format = data.readUnsignedByte();
            if (format != PatchEntry.FORMAT_BSDIFF) {
                throw new PatchFormatException("Unsupported delta format " + format);
            }
            long oldOffset = checkNonNegative(data.readLong(), "delta old range offset");
            long oldLength = checkNonNegative(data.readLong(), "delta old range length");
            long newOffset = checkNonNegative(data.readLong(), "delta new range offset");
            long newLength = checkNonNegative(data.readLong(), "delta new range length");
            long deltaLength = checkNonNegative(data.readLong(), "delta length");
            deltas.add(new PatchEntry(format, new Span<Void>(oldOffset, oldLength, null),
                    new Span<Void>(newOffset, newLength, null), deltaLength));
        }
        return new TaskBatch(Collections.unmodifiableList(uncompressionPlan), oldFileSize,
                Collections.unmodifiableList(recompressionPlan), Collections.unmodifiableList(deltas));
    }

    private static long checkNonNegative(long value, String what) throws PatchFormatException {
        if (value < 0) {
            throw new PatchFormatException("Bad value for " + what + ": " + value);
        }
        return value;
    }

    /** A patch whose plan cannot be read. */
    public static class PatchFormatException extends IOException {
        public PatchFormatException(String message) {
            super(message);
        }
    }
}
