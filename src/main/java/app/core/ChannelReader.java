/*
 * Reads a channel string kept at the end of a file. readChannel checks the last two bytes first
 * and returns null when both are zero. Otherwise parseChannel checks that the file ends with the
 * six MAGIC bytes, reads the two little-endian length fields on either side of the payload, and
 * returns the payload as text. Any failure inside either step reaches the caller as a
 * ChannelException carrying code 2101.
 */
package app.core;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

class ChannelReader {
    private static final byte[] MAGIC;
    private static final byte[] ZERO_PAIR;

    static {
        ZERO_PAIR = new byte[]{0, 0};
        MAGIC = new byte[]{'@', 'B', 'I', 'L', 'I', '!'};
    }

    private static boolean endsWithZeroPair(File file) {
        RandomAccessFile randomAccess = null;
        try {
            randomAccess = new RandomAccessFile(file, "r");
            long length = randomAccess.length();
            byte[] tailBytes = new byte[2];
            // A file shorter than two bytes makes this seek throw; the IOException is caught below
            // and the method reports false.
            randomAccess.seek(length - 2);
            randomAccess.readFully(tailBytes);
            return Arrays.equals(ChannelReader.ZERO_PAIR, tailBytes);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (randomAccess != null) {
                try {
                    randomAccess.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static String readChannel(File file) throws ApkChannelCache.ChannelException {
        try {
            return ChannelReader.endsWithZeroPair(file) ? null : ChannelReader.parseChannel(file);
        } catch (Exception e) {
            throw new ApkChannelCache.ChannelException(e, 2101);
        }
    }

    private static String parseChannel(File file) throws Exception {
        RandomAccessFile randomAccess = null;
        try {
            randomAccess = new RandomAccessFile(file, "r");
            // Expected tail layout, traced for payload abc: [11,0] a b c [5,0] followed by the six
            // MAGIC bytes. The field just before MAGIC gives 5, the payload length plus 2. The
            // field in front of the payload gives 11, that value plus MAGIC's length.
            long endLength = randomAccess.length() - ((long) ChannelReader.MAGIC.length);
            randomAccess.seek(endLength);
            byte[] magicEndBytes = new byte[ChannelReader.MAGIC.length];
            randomAccess.readFully(magicEndBytes);

            if (!Arrays.equals(ChannelReader.MAGIC, magicEndBytes)) {
                throw new Exception("Bad channel.");
            }

            randomAccess.seek(endLength - 2);

            int startAddr = ChannelReader.readLittleEndianShort(randomAccess);

            if (startAddr <= 0) {
                throw new Exception("Bad channel.");
            }

            randomAccess.seek(endLength - 2 - startAddr);

            if (ChannelReader.readLittleEndianShort(randomAccess) - startAddr != ChannelReader.MAGIC.length) {
                throw new Exception("Bad channel.");
            }

            byte[] channelBytes = new byte[startAddr - 2];
            randomAccess.readFully(channelBytes);
            // Decoded with the platform default charset.
            return new String(channelBytes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("Bad channel.");
        } finally {
            if (randomAccess != null) {
                try {
                    randomAccess.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static short readLittleEndianShort(DataInput input) throws IOException {
        // Reads two bytes, low byte first. Only the first is masked, so bytes 0x05,0x00 give 5,
        // while a second byte of 0x80 or more yields a negative value that the positive-length
        // check rejects.
        return ((short) ((input.readByte() & 0xFF) + (input.readByte() << 8)));
    }
}
