package app.core;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Applies an uncompressed bsdiff delta ("ENDSLEY/BSDIFF43", then the new size and control
 * triples, 8-byte little-endian sign-magnitude numbers) to the old file, writing the new file.
 */
public class BsDiffPatch implements PatchApplier {
    private static final String SIGNATURE = "ENDSLEY/BSDIFF43";
    private static final int BUFFER_SIZE = 16 * 1024;

    @Override
    public void apply(File oldFile, InputStream diffStream, OutputStream os) throws IOException {
        RandomAccessFile old = new RandomAccessFile(oldFile, "r");
        try {
            OutputStream out = new BufferedOutputStream(os, BUFFER_SIZE);
            patch(old, diffStream, out);
            // Flushed but not closed: closing the stream stays with the caller.
            out.flush();
        } finally {
            old.close();
        }
    }

    private static void patch(RandomAccessFile old, InputStream patch, OutputStream out) throws IOException {
        byte[] signature = new byte[SIGNATURE.length()];
        readFully(patch, signature, 0, signature.length);
        if (!SIGNATURE.equals(new String(signature, StandardCharsets.US_ASCII))) {
            throw new IOException("bad bsdiff signature");
        }
        long newSize = readBsdiffLong(patch);
        if (newSize < 0 || newSize > Integer.MAX_VALUE) {
            throw new IOException("bad new file size");
        }
        long oldSize = old.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        byte[] oldBuffer = new byte[BUFFER_SIZE];
        long newPosition = 0;
        long oldPosition = 0;
        while (newPosition < newSize) {
            long diffLength = readBsdiffLong(patch);
            long copyLength = readBsdiffLong(patch);
            long seek = readBsdiffLong(patch);
            if (diffLength < 0 || copyLength < 0 || newPosition + diffLength + copyLength > newSize
                    || oldPosition < 0 || oldPosition + diffLength > oldSize) {
                throw new IOException("bad bsdiff control data");
            }
            // Diff: patch bytes added to the old bytes.
            old.seek(oldPosition);
            long left = diffLength;
            while (left > 0) {
                int n = (int) Math.min(left, BUFFER_SIZE);
                old.readFully(oldBuffer, 0, n);
                readFully(patch, buffer, 0, n);
                for (int i = 0; i < n; i++) {
                    buffer[i] += oldBuffer[i];
                }
                out.write(buffer, 0, n);
                left -= n;
            }
            // Extra: patch bytes copied as they are.
            left = copyLength;
            while (left > 0) {
                int n = (int) Math.min(left, BUFFER_SIZE);
                readFully(patch, buffer, 0, n);
                out.write(buffer, 0, n);
                left -= n;
            }
            newPosition += diffLength + copyLength;
            oldPosition += diffLength + seek;
        }
    }

    private static long readBsdiffLong(InputStream in) throws IOException {
        byte[] bytes = new byte[8];
        readFully(in, bytes, 0, 8);
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        if (value == Long.MIN_VALUE) {
            throw new IOException("bad bsdiff number");
        }
        // The top bit is the sign, the rest the magnitude.
        return (value & Long.MIN_VALUE) != 0 ? -(value & Long.MAX_VALUE) : value;
    }

    private static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            int n = in.read(buffer, offset, length);
            if (n < 0) {
                throw new IOException("bsdiff delta ended early");
            }
            offset += n;
            length -= n;
        }
    }
}
