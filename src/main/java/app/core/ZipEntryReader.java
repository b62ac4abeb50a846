/*
 * Reads one entry from a block inside a ZIP file. The file is opened read-only, ZipBlockUtils
 * finds the block and splits it into a map of buffers keyed by int, and readEntry copies the
 * chosen buffer's bytes out. An IOException or a missing key yields null, while a file that has an
 * archive comment throws IllegalArgumentException.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ZipEntryReader {


    /**
     * Rebuilds the whole map on every call, so reading several indexes reopens and rescans the
     * file each time.
     */
    public static byte[] readEntry(File file, int entryIndex) {
        Map<Integer, ByteBuffer> entryMap = readZipEntries(file);
        if (entryMap == null) return null;

        ByteBuffer entryBuffer = entryMap.get(entryIndex);
        if (entryBuffer == null) return null;

        return toByteArray(entryBuffer);
    }

    private static Map<Integer, ByteBuffer> readZipEntries(File file) {
        Map<Integer, ByteBuffer> consumer = null;
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // This IllegalArgumentException is not caught below, so it reaches the caller of
            // readEntry after the finally block has closed the file.
            if (ZipBlockUtils.hasArchiveComment(channel))
                throw new IllegalArgumentException("zip data already has an archive comment");
            // The assignment comes last, so if any step throws IOException, consumer stays null
            // and readEntry returns null.
            consumer = ZipBlockUtils.readIdValues((ByteBuffer) ZipBlockUtils.findBlock(channel).getFirst());
        } catch (IOException e) {
            // unreadable file: fall through and return what was read so far
        } finally {
            // Closes the channel first and then the file; errors on close are dropped so they
            // can't replace the result or an exception already in flight.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return consumer;
    }


    /**
     * Copies only the bytes between position and limit, shifted by arrayOffset, so the buffer must
     * be backed by an array; for example, offset 0, position 8 and limit 20 give 12 bytes. The
     * buffer's position is left unchanged.
     */
    private static byte[] toByteArray(ByteBuffer buffer) {
        return Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(),
                buffer.arrayOffset() + buffer.limit());
    }
}
