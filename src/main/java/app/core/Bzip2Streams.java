/*
 * Helpers for reading binary data. They fill buffers from streams, decode an 8-byte sign-magnitude
 * little-endian long, and open a bzip2 decompressing stream (Apache Commons Compress) over a slice
 * of a byte array.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class Bzip2Streams {


    /**
     * Maps a signed byte into 0..255, for example -1 becomes 255 and 127 stays 127.
     */
    public static short toUnsigned(byte value)
    {
        return (short) ((value >= 0) ? value : (value + 256));
    }

    /**
     * Loops because a single read may return fewer bytes than asked; returns false as soon as the
     * stream ends early, leaving the buffer partly filled.
     */
    public static final boolean tryReadFully(InputStream input, byte[] buffer, int offset, int length)
            throws IOException
    {
        int total = 0;
        while (total < length)
        {
            int count = input.read(buffer, offset + total, length - total);
            if (count >= 0) {
                total += count;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same loop, but an early end of stream throws IOException instead; offset and length are cast
     * to int for each read, so both must fit in an int, and success always returns length.
     */
    public static long readFully(InputStream input, byte[] buffer, long offset, long length)
            throws IOException
    {
        long total = 0L;
        while (total < length)
        {
            int count = input.read(buffer, (int)(offset + total), (int)(length - total));
            if (count != -1) {
                total += count;
            } else {
                throw new IOException("Bzip2 EOF");
            }
        }
        return length;
    }

    // Reads 8 little-endian bytes whose top bit is a sign flag.
    public static long readSignedLong(byte[] bytes, int offset)
    {
        // Example: byte 7 = 0x80, byte 0 = 0x05 and the rest zero: the top bit marks the value
        // negative, the magnitude built from byte 6 down to byte 0 is 5, and the result is -5, so
        // this is sign-magnitude, not two's complement.
        int pos = offset + 7;
        long value = bytes[pos] & 0x7F;
        int negative = (bytes[pos] & 0x80) != 0 ? 1 : 0;
        int i = 6;
        while (i >= 0)
        {
            value = value * 256L + toUnsigned(bytes[(--pos)]);
            i -= 1;
        }
        if (negative != 0) {
            return -value;
        }
        return value;
    }

    public static InputStream sliceStream(byte[] bytes, long offset, long length)
            throws IOException
    {
        // A length of -1 means everything from offset to the end of the array.
        if (length == -1L) {
            length = bytes.length - offset;
        }
        return new org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream(new ByteArrayInputStream(bytes, (int)offset, (int)length));
    }
}
