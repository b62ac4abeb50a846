/*
 * Low-level byte helpers for binary parsing: unsigned byte conversion, a sign-magnitude
 * little-endian long, exact-length stream reads, and wrapping a byte range in a BZip2
 * decompressing stream.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils2 {
    /**
     * Maps a signed byte to 0..255, so -1 becomes 255.
     */
    public static short toUnsignedShort(byte b) {
        return b < 0 ? (short) (b + 256) : (short) b;
    }

    public static long readLongLittleEndian(byte[] b, int off) {
        // The high bit of the last byte is a sign flag, not two's complement: bytes 01 00 00 00 00
        // 00 00 80 give magnitude 1 with the sign set, which reads as -1.
        long val = ((long) (b[off + 7] & 0x7F)) << 56;
        long sign = ((long) (b[off + 7] & 0x80));
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 6]))) << 48;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 5]))) << 40;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 4]))) << 32;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 3]))) << 24;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 2]))) << 16;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off + 1]))) << 8;
        val |= ((long) (IoUtils2.toUnsignedShort(b[off]))) << 0;
        if (sign != 0) {
            val = -val;
        }
        return val;
    }

    /**
     * Returns false when the stream ends before len bytes arrive, leaving buf partly filled.
     */
    public static final boolean readFullyOrEof(InputStream is, byte[] buf, int offset, int len) throws IOException {
        int bytesRead;
        for (int curLen = 0; curLen < len; curLen += bytesRead) {
            bytesRead = is.read(buf, curLen + offset, len - curLen);
            if (bytesRead < 0) {
                return false;
            }
        }

        return true;
    }

    public static long readFully(InputStream in, byte[] buf, long offset, long count) throws IOException {
        long total = 0;
        // An early end of stream throws instead of returning a short count.
        while (total < count) {
            int bytesRead = in.read(buf, (int)(offset + total), (int)(count - total));

            if (bytesRead == -1) {
                throw new IOException("Bzip2 EOF");
            }
            total += bytesRead;
        }
        return count;
    }
    public static InputStream sliceStream(byte[] bytes, long offset, long length) throws IOException {
        // A length of -1 means up to the end of the array, so 100 bytes at offset 10 gives a
        // length of 90.
        if (length == -1) {
            length = (long) bytes.length - offset;
        }
        ByteArrayInputStream byteArrInputStream = new ByteArrayInputStream(bytes, (int)offset, (int)length);
        return new org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream(byteArrInputStream);
    }
}
