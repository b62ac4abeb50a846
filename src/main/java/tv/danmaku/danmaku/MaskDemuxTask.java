/*
 * Reads a mask file made of a fixed header, a table of (presentation time, byte offset) pairs, and
 * a run of gzip-compressed blocks, and passes each decompressed block in turn to the inherited
 * parser. The header and table are parsed only when the read starts at offset zero or they are not
 * yet known; later reads begin at the offset of a block chosen by findEntry. loadSegment and
 * onVideoSeek both pick the block for a time, store its offset in rangeStart and its table
 * position in startSegmentIndex, and parseStream starts its block loop from that index.
 */
package tv.danmaku.danmaku;

import android.util.Log;

import com.bilibili.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import tv.danmaku.android.log.BLog;

public class MaskDemuxTask extends DanmakuMaskTask {
    private static final String TAG = "DanmakuMaskTask";

    /**
     * Fields of the file header: a 4-byte magic that must read "MASK", then three big-endian ints;
     * version must be 1 and entryCount must be positive.
     */
    static class MaskHeader {
        public String magic;
        public int version;
        public int attributes;
        public int entryCount;
    }

    /**
     * One row of the block table; compressedSize is derived as the next row's offset minus this
     * one's, so the last row keeps 0.
     */
    static class MaskEntry {

        public MaskEntry(long ptsTimeMs, long fileOffset) {
            this.ptsTimeMs = ptsTimeMs;
            this.fileOffset = fileOffset;
        }

        public long ptsTimeMs;
        public long fileOffset;
        // 压缩后大小，不大于0表示读到流结尾
        public int compressedSize;
        /**
         * Position of the row in the table, used as the first block index when a read resumes at
         * this row's offset.
         */
        public int segmentIndex;
    }

    static class MaskBufferStream extends ByteArrayInputStream {
        public MaskBufferStream(byte[] buf) {
            super(buf);
        }

        public MaskBufferStream(byte[] buf, int offset, int length) {
            super(buf, offset, length);
        }
    }

    private List<MaskEntry> entries;
    private MaskHeader header;
    private byte[] buffer2;
    /**
     * Volatile because onVideoSeek and loadSegment write it while parseStream reads it in its
     * block loop.
     */
    private volatile int startSegmentIndex = 0;

    public MaskDemuxTask() {
        gzip = false;
    }

    /**
     * Returns the first row whose time is at or after seekMills, or the row before it when that
     * gap is 1.5 s or more; returns null when the table is absent or seekMills is past the last
     * row.
     */
    private MaskEntry findEntry(final long seekMills) {
        MaskEntry lastEntry = null;
        MaskEntry foundEntry = null;
        if (entries != null) {
            for (MaskEntry entry : entries) {
                if (seekMills <= entry.ptsTimeMs) {
                    foundEntry = entry;
                    // 查找的帧距离目标时间达到1.5s及以上时，优先定位到前一个帧
                    final long ptsTimeDiff = foundEntry.ptsTimeMs - seekMills;
                    // Example: rows at 0, 2000 and 4000 ms; seeking 2500 finds 4000 with a gap of
                    // 1500, so 2000 is used, while seeking 3000 keeps 4000 (gap 1000).
                    if (lastEntry != null && ptsTimeDiff >= 1500) {
                        foundEntry = lastEntry;
                    }
                    BLog.d(TAG, "entry.ptsTimeMs:" + foundEntry.ptsTimeMs + ", seekMills:" + seekMills);
                    break;
                }
                lastEntry = entry;
            }
        }

        return foundEntry;
    }

    @Override
    protected void loadSegment(int segment) {
        MaskEntry entry = findEntry(getCurrentTime());
        // With no table yet, offset 0 makes parseStream read the header and table from the file
        // start; with a table but no matching row it is -1.
        rangeStart = (entries == null ? 0 : -1);
        startSegmentIndex = 0;
        if (entry != null) {
            rangeStart = entry.fileOffset;
            startSegmentIndex = entry.segmentIndex;
        }

        super.loadSegment(segment);
    }

    @Override
    protected void setSegmentDuration(long segmentDurationBase) {
        // The base value is ignored, so segmentDuration is never zero or negative and the guard in
        // onVideoSeek does not return on it.
        segmentDuration = Long.MAX_VALUE;
    }

    @Override
    protected void parseStream(long lastPts, DataInputStream inputStream) throws SegmentLoadException {
        try {

            // A read from offset 0 always starts with the header, so it is re-parsed then even if
            // one is already held.
            if (header == null || rangeStart == 0) {
                // 解析文件头
                byte[] strBuffer = new byte[4];
                inputStream.readFully(strBuffer);
                String magic = new String(strBuffer, Charset.defaultCharset());
                if (!"MASK".equals(magic)) {
                    BLog.e(TAG, "头部4字节读取失败");
                    throw new SegmentLoadException("header MASK err");
                }
                int version = inputStream.readInt();
                if (version != 1) {
                    BLog.e(TAG, "头部版本号不为1");
                    throw new SegmentLoadException("header version is't 1");
                }
                int attributes = inputStream.readInt();
                int entryCount = inputStream.readInt();
                if (entryCount <= 0) {
                    BLog.e(TAG, "没有帧数据");
                    throw new SegmentLoadException("header no entryNum");
                }
                header = new MaskHeader();
                header.magic = magic;
                header.version = version;
                header.attributes = attributes;
                header.entryCount = entryCount;
            }

            // The table directly follows the header, so it is read on the same condition; each row
            // is two big-endian longs.
            if (entries == null || rangeStart == 0) {
                if (header == null) {
                    BLog.e(TAG, "没有文件头数据");
                    throw new SegmentLoadException("mask header not exist");
                }
                // 读取帧数据
                List<MaskEntry> list = Collections.synchronizedList(new ArrayList<MaskEntry>());
                MaskEntry prevEntry = null;
                for (int i = 0; i < header.entryCount; i++) {
                    long ptsTimeMs = inputStream.readLong();
                    long fileOffset = inputStream.readLong();
                    if (prevEntry != null) {
                        // The previous row's size is known only once the next row's offset is
                        // read; the final row's size stays 0.
                        prevEntry.compressedSize = (int) (fileOffset - prevEntry.fileOffset);
                    }
                    MaskEntry entry = new MaskEntry(ptsTimeMs, fileOffset);
                    if (list.add(entry)) {
                        entry.segmentIndex = list.size() - 1;
                        prevEntry = entry;
                    }
                }
                if (list.size() > 0) {
                    entries = list;
                }
            }

            // Reached with a nonzero rangeStart only if an earlier read already stored the header
            // and table; otherwise parsing fails here.
            if (header == null || entries == null || entries.isEmpty()) {
                Log.e(TAG, "头部信息、帧数据列表未找到或异常");
                throw new SegmentLoadException("header exception");
            }

            for (int i = startSegmentIndex; i < entries.size(); i++) {
                if (released || cancelled) {
                    break;
                }
                MaskEntry entry = entries.get(i);
                DataInputStream dataInputStream;
                // A size of 0 (the last block) means the block runs to the end of the stream, so
                // it is read until read returns no more bytes.
                if (entry.compressedSize <= 0) {
                    if (buffer2 == null) {
                        buffer2 = new byte[100 * 1024];
                    }
                    ByteArrayOutputStream outputStream = null;
                    int len, writePos = 0;
                    while (!released && !cancelled) {
                        if (outputStream == null) {
                            int spaceSize = buffer2.length - writePos;
                            // When the 100 KB buffer fills, its contents move into a growing
                            // output stream and the buffer is reused as a read chunk from then on.
                            if (spaceSize == 0) {
                                outputStream = new ByteArrayOutputStream(buffer2.length + buffer2.length);
                                outputStream.write(buffer2, 0, buffer2.length);
                            } else {
                                if ((len = inputStream.read(buffer2, writePos, spaceSize)) > 0) {
                                    writePos += len;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            if ((len = inputStream.read(buffer2, 0, buffer2.length)) > 0) {
                                outputStream.write(buffer2, 0, len);
                            } else {
                                break;
                            }
                        }
                    }
                    MaskBufferStream bufferStream;
                    // If everything fit in the buffer, only the first writePos bytes are wrapped,
                    // without copying.
                    if (outputStream == null) {
                        bufferStream = new MaskBufferStream(buffer2, 0, writePos);
                    } else {
                        bufferStream = new MaskBufferStream(outputStream.toByteArray());
                        IOUtils.closeQuietly(outputStream);
                    }
                    dataInputStream = new DataInputStream(new GZIPInputStream(bufferStream));
                } else {
                    // readBytes returns an array of exactly compressedSize bytes, which later
                    // blocks reuse when they fit in it.
                    if (buffer2 == null || buffer2.length < entry.compressedSize) {
                        buffer2 = readBytes(inputStream, entry.compressedSize);
                    } else {
                        inputStream.readFully(buffer2, 0, entry.compressedSize);
                    }
                    dataInputStream = new DataInputStream(new GZIPInputStream(new MaskBufferStream(buffer2, 0, entry.compressedSize)));
                }
                // Each block is decompressed separately and handed to the inherited parser with
                // the same lastPts.
                super.parseStream(lastPts, dataInputStream);
            }
        } catch (EOFException ignore) {
        } catch (IOException e) {
            // An EOFException, such as a truncated block or table, ends parsing quietly; other I/O
            // errors become a SegmentLoadException.
            throw new SegmentLoadException("demuxer io exception:" + e.toString());
        } finally {
            // The buffer is dropped after every read, and the input stream is closed whether
            // parsing ended normally, early or with an error.
            buffer2 = null;
            IOUtils.closeQuietly(inputStream);
        }

    }

    /**
     * Reads exactly size bytes in chunks of at most 100 KB, so no buffer of the full size is
     * allocated before the data arrives.
     */
    private static byte[] readBytes(DataInputStream in, int size) throws IOException {
        int chunkSize = Math.min(size, 100 * 1024);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = size;
        while (remaining > 0) {
            int len = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // A stream that ends before size bytes are read is reported as EOFException, which
            // parseStream swallows.
            if (len < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, len);
            remaining -= len;
        }
        return out.toByteArray();
    }

    @Override
    public void onVideoSeek(long currentTime, long seekMills) {
        Log.d(TAG, "seek seekMills:" + seekMills);
        // Only a seek to a time earlier than currentTime is handled below; seeks to later times
        // return without changes.
        if (released || !running || segmentDuration <= 0) {
            return;
        }
        if (currentTime > seekMills) {
            // 向前跳转
            seekPts = seekMills;
            // Stops the running block loop, drops pending handler messages, wakes any thread
            // waiting on lock, and discards queued and current frames before the new start
            // position is set.
            cancelled = true;
            skipCount = 0;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            synchronized (lock) {
                lock.notifyAll();
            }
            clearFrames();
            if (currentFrame != null) {
                recycleFrame(currentFrame);
                currentFrame = null;
            }

            // Same start selection as loadSegment, but using the seek target rather than the
            // current playback time.
            MaskEntry entry = findEntry(seekMills);
            rangeStart = (entries == null ? 0 : -1);
            startSegmentIndex = 0;
            if (entry != null) {
                rangeStart = entry.fileOffset;
                startSegmentIndex = entry.segmentIndex;
            }
            Log.d(TAG, "seek out mHttpRangeStart:" + rangeStart + ",mStartSegmentIndex:" + startSegmentIndex);
        }
    }
}
