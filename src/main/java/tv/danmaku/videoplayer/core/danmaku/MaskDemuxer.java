/*
 * Reads a mask stream: a 4-byte tag "MASK", an int version that must be 1, a reserved int and an
 * entry count, then one pair of longs (pts, file offset) per entry, then gzip-compressed segments.
 * Each segment is decompressed on its own and handed to the parent task's parseInputStream. The
 * header and index table stay in fields across calls. After seek sets mHttpRangeStart to a
 * segment's offset, the next parse skips straight to segment bytes, starting at
 * mStartSegmentIndex.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.util.Log;

import com.bilibili.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import tv.danmaku.android.log.BLog;

/**
 * Splits the stream into per-segment gzip streams; seeking picks a segment through the index
 * table.
 */
public class MaskDemuxer extends MaskTask {

    static class MaskFileHeader {
        public String tag;
        public int version;
        public int reserved;
        public int entryNum;
    }

    static class MaskFramesSegment extends ByteArrayInputStream {

        public MaskFramesSegment(byte[] buf) {
            super(buf);
        }

        public MaskFramesSegment(byte[] buf, int offset, int length) {
            super(buf, offset, length);
        }
    }

    /**
     * One row of the index table; byteLength is the gap to the next row's offset and stays 0 for
     * the last row, which parseInputStream then reads to the end of the stream.
     */
    static class SegmentIndexingEntry {
        public long fileOffset;
        public long ptsTimeMs;
        public int byteLength;
        public int index;

        public SegmentIndexingEntry(long pts, long offset) {
            ptsTimeMs = pts;
            fileOffset = offset;
        }
    }

    private MaskFileHeader mMaskFileHeader;
    private List<SegmentIndexingEntry> mSegmentIndexingTable;
    private byte[] mTmpBuffers;

    /**
     * Index of the first segment parseInputStream decodes; only seek changes it, so later parses
     * keep starting from the last seek target.
     */
    private volatile int mStartSegmentIndex = 0;

    public MaskDemuxer() {
        // The stream as a whole is not gzip-wrapped; each segment gets its own GZIPInputStream in
        // parseInputStream.
        mIsStreamGzipped = false;
    }

    /**
     * Returns the first entry whose pts is at or after seekMills, or its predecessor when that gap
     * is too large, and null when seekMills is past every pts. With pts 0, 2000, 4000: seeking
     * 3000 gives 4000 (gap 1000), seeking 2500 gives 2000 (gap exactly 1500).
     */
    private SegmentIndexingEntry findNearestSegmentIndexingEntry(long seekMills) {
        SegmentIndexingEntry topEntry = null;
        if (mSegmentIndexingTable != null) {
            SegmentIndexingEntry lastEntry = null;
            for (SegmentIndexingEntry entry : mSegmentIndexingTable) {
                if (seekMills <= entry.ptsTimeMs) {
                    // prefer the previous segment when the next one starts 1.5s or more after the seek point
                    if (entry.ptsTimeMs - seekMills < 1500L || lastEntry == null) {
                        topEntry = entry;
                    } else {
                        topEntry = lastEntry;
                    }
                    BLog.d("DanmakuMaskTask", "entry.ptsTimeMs:" + topEntry.ptsTimeMs + ", seekMills:" + seekMills);
                    break;
                }
                lastEntry = entry;
            }
        }
        return topEntry;
    }

    /**
     * Fills mTmpBuffers[0, length) from the stream, looping because read may return fewer bytes; a
     * buffer left over from an earlier segment is reused and grown only when full.
     */
    private void readSegmentBytes(DataInputStream is, int length) throws IOException {
        if (mTmpBuffers == null) {
            mTmpBuffers = new byte[Math.min(length, 102400)];
        }
        int offset = 0;
        while (offset < length) {
            // Growth doubles but is capped at length: for length 250000 the buffer goes 102400,
            // 204800, then 250000.
            if (offset == mTmpBuffers.length) {
                int newLength = (int) Math.min((long) length, (long) mTmpBuffers.length * 2);
                mTmpBuffers = Arrays.copyOf(mTmpBuffers, newLength);
            }
            int readBytes = is.read(mTmpBuffers, offset, Math.min(length, mTmpBuffers.length) - offset);
            if (readBytes < 0) {
                throw new EOFException();
            }
            offset += readBytes;
        }
    }

    @Override
    protected void initDuration(long duration) {
        // The given duration is ignored; a maximum value keeps the mDuration <= 0 guard in seek
        // from blocking seeks.
        mDuration = Long.MAX_VALUE;
    }

    @Override
    protected void parseInputStream(long seekMills, DataInputStream is) throws LoadSegmentException {
        // An EOFException from readFully, readInt, readLong or readSegmentBytes ends parsing
        // quietly; any other IOException becomes a LoadSegmentException.
        try {
            // The header is parsed only when none is stored yet or mHttpRangeStart is 0; otherwise
            // the stream is read as starting directly at segment bytes.
            if (mMaskFileHeader == null || mHttpRangeStart == 0) {
                byte[] tags = new byte[4];
                is.readFully(tags);
                String tag = new String(tags, Charset.defaultCharset());
                if (!"MASK".equals(tag)) {
                    BLog.e("DanmakuMaskTask", "头部4字节读取失败");
                    throw new LoadSegmentException("header MASK err");
                }
                int version = is.readInt();
                if (version != 1) {
                    BLog.e("DanmakuMaskTask", "头部版本号不为1");
                    throw new LoadSegmentException("header version is't 1");
                }
                int reserved = is.readInt();  // 预留位,暂时不用
                int entryNum = is.readInt();
                if (entryNum <= 0) {
                    BLog.e("DanmakuMaskTask", "没有帧数据");
                    throw new LoadSegmentException("header no entryNum");
                }
                MaskFileHeader header = new MaskFileHeader();
                header.tag = tag;
                header.version = version;
                header.reserved = reserved;
                header.entryNum = entryNum;
                mMaskFileHeader = header;
            }

            if (mSegmentIndexingTable == null || mHttpRangeStart == 0) {
                MaskFileHeader header = mMaskFileHeader;
                if (header == null) {
                    BLog.e("DanmakuMaskTask", "没有文件头数据");
                    throw new LoadSegmentException("mask header not exist");
                }
                List<SegmentIndexingEntry> segmentIndexingTable = Collections.synchronizedList(new ArrayList<SegmentIndexingEntry>());
                SegmentIndexingEntry lastEntry = null;
                // Each new entry closes the previous one's byteLength: offsets 16, 500, 900 give
                // lengths 484 and 400, and the last stays 0.
                for (int i = 0; i < header.entryNum; i++) {
                    long pts = is.readLong();
                    long offset = is.readLong();
                    if (lastEntry != null) {
                        lastEntry.byteLength = (int) (offset - lastEntry.fileOffset);
                    }
                    SegmentIndexingEntry entry = new SegmentIndexingEntry(pts, offset);
                    if (segmentIndexingTable.add(entry)) {
                        entry.index = segmentIndexingTable.size() - 1;
                        lastEntry = entry;
                    }
                }
                // The table is stored only if it has rows, so an earlier non-empty table survives
                // an empty result.
                if (segmentIndexingTable.size() > 0) {
                    mSegmentIndexingTable = segmentIndexingTable;
                }
            }

            final MaskFileHeader header = mMaskFileHeader;
            final List<SegmentIndexingEntry> indexingTable = mSegmentIndexingTable;
            if (header == null || indexingTable == null || indexingTable.isEmpty()) {
                Log.e("DanmakuMaskTask", "头部信息、帧数据列表未找到或异常");
                throw new LoadSegmentException("header exception");
            }

            DataInputStream maskIs = null;
            // Stops between segments once quitFlag or cancelFlag is set, as seek does through
            // cancelFlag.
            for (int i = mStartSegmentIndex; i < indexingTable.size(); i++) {
                if (quitFlag || cancelFlag) {
                    break;
                }
                final SegmentIndexingEntry entry = indexingTable.get(i);
                if (entry.byteLength > 0 ) {
                    readSegmentBytes(is, entry.byteLength);
                    MaskFramesSegment segment = new MaskFramesSegment(mTmpBuffers, 0, entry.byteLength);
                    maskIs = new DataInputStream(new GZIPInputStream(segment));
                } else {
                    // unknown length (last segment): read until the end of the stream
                    if (mTmpBuffers == null) {
                        mTmpBuffers = new byte[102400];
                    }
                    ByteArrayOutputStream baos = null;
                    int readBytes;
                    int offset = 0;
                    // Bytes first fill mTmpBuffers; once it is full, its contents move into a
                    // ByteArrayOutputStream and mTmpBuffers becomes a chunk buffer. With a
                    // 102400-byte buffer and 150000 bytes left, the first 102400 fill the buffer,
                    // then the rest are copied in chunks.
                    while (!quitFlag && !cancelFlag) {
                        if (baos == null) {
                            int remainBytes = mTmpBuffers.length - offset;
                            if (remainBytes == 0) {
                                baos = new ByteArrayOutputStream(mTmpBuffers.length + mTmpBuffers.length);
                                baos.write(mTmpBuffers, 0, mTmpBuffers.length);
                            } else {
                                readBytes = is.read(mTmpBuffers, offset, remainBytes);
                                if (readBytes > 0) {
                                    offset += readBytes;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            readBytes = is.read(mTmpBuffers, 0, mTmpBuffers.length);
                            if (readBytes > 0) {
                                baos.write(mTmpBuffers, 0, readBytes);
                            } else {
                                break;
                            }
                        }
                    }
                    final MaskFramesSegment segment;
                    if (baos == null) {
                        segment = new MaskFramesSegment(mTmpBuffers, 0, offset);
                    } else {
                        segment = new MaskFramesSegment(baos.toByteArray());
                        IOUtils.closeQuietly(baos);
                    }
                    maskIs = new DataInputStream(new GZIPInputStream(segment));
                }
                // Each segment's decompressed stream goes to the parent parser with the same
                // seekMills.
                super.parseInputStream(seekMills, maskIs);
            }
        } catch (EOFException e) {
            // ignore it
        } catch (IOException e) {
            throw new LoadSegmentException("demuxer io exception:" + e.toString());
        } finally {
            // The buffer is released and the input stream closed after every parse, whether it
            // ends normally or by exception.
            mTmpBuffers = null;
            IOUtils.closeQuietly(is);
        }
    }

    @Override
    public void seek(long seekMills) {
        Log.d("DanmakuMaskTask", "seek seekMills:" + seekMills);
        // Seeks before preparation or after quitting are ignored.
        if (quitFlag || !mPrepared || mDuration <= 0) {
            return;
        }
        mSeekMills = seekMills;
        // Cancels the running parse and wakes any thread waiting on mLock before the old frames
        // and last bitmap are dropped.
        cancelFlag = true;
        mTryLoadSegmentGap = 0;
        mHandler.removeCallbacksAndMessages(null);
        synchronized (mLock) {
            mLock.notifyAll();
        }
        clearFrames();
        if (mLastMaskBitmap != null) {
            recycle(mLastMaskBitmap);
            mLastMaskBitmap = null;
        }
        SegmentIndexingEntry segmentEntry = findNearestSegmentIndexingEntry(seekMills);
        // With no matching entry, both values reset to 0, so the next parse starts again from the
        // header and segment 0.
        mHttpRangeStart = 0;
        mStartSegmentIndex = 0;
        if (segmentEntry != null) {
            mHttpRangeStart = segmentEntry.fileOffset;
            mStartSegmentIndex = segmentEntry.index;
        }
        Log.d("DanmakuMaskTask", "seek out mHttpRangeStart:" + mHttpRangeStart + ",mStartSegmentIndex:" + mStartSegmentIndex);
    }
}
