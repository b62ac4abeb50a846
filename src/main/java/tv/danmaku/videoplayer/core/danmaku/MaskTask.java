/*
 * Fetches per-segment streams of 1-bit mask frames over HTTP, decodes them into ARGB bitmaps on a
 * background handler thread, and draws the frame nearest the playback time onto a canvas with a
 * DST_IN paint, so existing canvas content stays only where the mask is opaque. Each apply call
 * derives the segment index from time / mDuration, posts load requests to the handler, and near a
 * segment's end asks PreLinkWorker to open the next segment's stream early on an executor.
 * loadSegmentFrom takes that pre-opened stream or requests one, and parseInputStream paces
 * decoding against the video time, appending frames to mFrames. findNearestFrame consumes them on
 * the drawing side and returns stale ones to a small reuse pool. prepare must run before anything
 * is drawn; seek and cancel drop queued frames and stop parsing through cancelFlag and mLock, and
 * quit tears down the thread, pool and pre-linker.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.api.BiliConfig;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.droid.thread.d;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tv.danmaku.android.log.BLog;

public class MaskTask implements Handler.Callback {

    protected static final String TAG = "DanmakuMaskTask";
    /**
     * Base message code for load requests: what = LOAD_SEGMENT + index, so segment 2 is posted as
     * 902 and handleMessage subtracts the base back out.
     */
    private static final int LOAD_SEGMENT = 900;
    /**
     * Serves both as a wait timeout in milliseconds inside parseInputStream and as the per-failure
     * multiplier for how many load requests are skipped after an error.
     */
    private static final int TRY_LOAD_GAP = 50;
    /**
     * Divisor for logRate throttling and also the 30 ms pause used when a decoded frame is well
     * ahead of playback.
     */
    private static final int LOGRATE = 30;
    /**
     * Upper bound on pooled MaskBitmaps kept for reuse; recycle frees any bitmap beyond it.
     */
    private static final int POOL_MAX_SIZE = 3;
    private RectF mRectDst = new RectF();
    /**
     * Size of the most recently parsed mask frame, written on the handler thread and read by
     * calculateMatrix to scale the mask up to the destination.
     */
    protected RectF mRectSrc = new RectF();
    private boolean mVisibility = false;
    private Matrix mMatrix = new Matrix();
    private int mLogRate = 0;
    /**
     * Pts of the newest queued frame; a new frame with a smaller pts makes the parser flush the
     * queue so mFrames stays in ascending pts order.
     */
    protected volatile long mLastFramePts = 0;
    private int mCid;
    private String mUrlFormat;
    private ByteBuffer mThreadTmpBuffer = null;
    protected int[] mThreadTmpArray = null;
    protected boolean mIsStreamGzipped = true;
    /**
     * Checked at the end of each parse iteration; setting it ends the current parse, and
     * loadSegmentFrom clears it before the next load.
     */
    protected volatile boolean cancelFlag;
    protected volatile boolean quitFlag;
    /**
     * Byte offset sent in the HTTP Range header of every segment request.
     */
    protected volatile long mHttpRangeStart = 0;
    private int mSegmentCount;
    /**
     * Length of one segment in milliseconds; a time t belongs to segment t / mDuration.
     */
    protected long mDuration;
    /**
     * Segment index last attempted, paired with mTryLoadSegmentGap to skip repeated requests for a
     * segment that just failed.
     */
    private long mLastLoadSegment = -1;
    protected int mLoadSegmentErrorTimes = 0;
    protected int mTryLoadSegmentGap = 0;
    /**
     * Seek target; the parser idles while the reported video time still equals it.
     */
    protected volatile long mSeekMills = 0;
    /**
     * Decoded frames in ascending pts order, filled by the handler thread and drained by the
     * drawing thread.
     */
    protected Queue<MaskBitmap> mFrames = new ConcurrentLinkedQueue<>();
    private Queue<MaskBitmap> mRecycleFrames = new ConcurrentLinkedQueue<>();
    /**
     * Monitor the parser waits on to pace itself; seek and quit notify it to cut a wait short.
     */
    protected final Object mLock = new Object();
    /**
     * Segment currently being loaded on the handler thread, or -1 when none.
     */
    private volatile int mRunningIndex = -1;
    protected boolean mPrepared = false;
    private ExecutorService mSingleExecutor;
    private Paint mPaint = new Paint();
    protected Handler mHandler;
    /**
     * Pts of the last frame header read, compared against a seek target to decide whether the
     * running load can continue.
     */
    protected volatile long mProgressPtsMills;
    private HandlerThread mDanmakuMaskThread;
    private PreLinkWorker mPreLinkWorker;
    /**
     * Frame currently shown; it is kept and returned again until a newer frame replaces it.
     */
    protected MaskBitmap mLastMaskBitmap;

    public MaskTask() {
        // DST_IN keeps destination pixels where the mask is opaque and clears them where it is
        // transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPreLinkWorker = new PreLinkWorker();
    }

    /**
     * With mDuration 60000 and curTime 130000, index is 2 and gap is 50000, so segment 2 is
     * requested; at 178000 the gap is 2000, so segment 3 is also requested and pre-linked. Because
     * loadSegmentAsync clears pending messages, the later request for index + 1 replaces a
     * still-pending one for index.
     */
    private Bitmap applyBitmap(long curTime) {
        mVideoMills = curTime;
        final int index = (int) (curTime / mDuration);
        // Past the last segment nothing is drawn.
        if (index >= mSegmentCount) {
            logRate(TAG, "no more segment index:" + index + " segCount:" + mSegmentCount);
            return null;
        }
        // A time exactly on a boundary gives a gap of a full mDuration; a gap of 100 or less, the
        // last 100 ms of a segment, does not re-request the current segment.
        long gap = mDuration - curTime % mDuration;
        if (gap > 100) {
            loadSegmentAsync(index);
        }
        if (gap < 3000 && index + 1 < mSegmentCount) {
            loadSegmentAsync(index + 1);
            if (mPreLinkWorker != null) {
                // The executor is recreated after quit shuts it down or before first use.
                if (mSingleExecutor == null || mSingleExecutor.isShutdown()) {
                    mSingleExecutor = d.w("MaskTask");
                }
                mPreLinkWorker.start(mSingleExecutor, index + 1);
            }
        }
        MaskBitmap frame = findNearestFrame(curTime);
        return (frame == null) ? null : frame.toBitmap();
    }

    /**
     * Pre-operations apply to points first, so a mask pixel is scaled to destination size, then
     * transformed by mtx, translated to the destination's top-left corner, and finally mapped by
     * the inverse of src2AllocInv; a 320x180 mask drawn into 1280x720 gets a scale of 4 on both
     * axes.
     */
    private void calculateMatrix(RectF dstRect, Matrix src2AllocInv, Matrix mtx) {
        mRectDst.set(dstRect);
        src2AllocInv.invert(mMatrix);
        mMatrix.preTranslate(dstRect.left, dstRect.top);
        mMatrix.preConcat(mtx);
        float srcW = mRectSrc.width();
        float srcH = mRectSrc.height();
        // Before any frame has been parsed the source size is zero, so scaling is skipped to avoid
        // dividing by zero.
        if (srcW > 0 && srcH > 0) {
            mMatrix.preScale(mRectDst.width() / srcW, mRectDst.height() / srcH);
        }
    }

    /**
     * Frees every pooled bitmap; synchronized with obtainBitmap and recycle so the pool is not
     * read while being emptied.
     */
    private synchronized void clearRecycles() {
        Log.d(TAG, "clearRecycles RecycleFrames Count:" + mRecycleFrames.size());
        while (!mRecycleFrames.isEmpty()) {
            MaskBitmap bm = mRecycleFrames.poll();
            if (bm != null) {
                bm.recycle();
            }
        }
    }

    /**
     * Queue pts 100, 140, 180 at curTime 150: 100 and 140 go to the pool and 180 becomes the shown
     * frame even though it is still ahead. If every queued frame is older than curTime, all are
     * recycled and the previous frame is returned unchanged.
     */
    private synchronized MaskBitmap findNearestFrame(long curTime) {
        if (mFrames.isEmpty()) {
            return mLastMaskBitmap;
        }
        MaskBitmap tmp = mFrames.peek();
        final MaskBitmap lastBm = mLastMaskBitmap;
        // When both the queue head and the shown frame lie in the future and the shown one is
        // earlier, it keeps being shown and the queue is left untouched.
        if (tmp != null && tmp.pts > curTime && lastBm != null) {
            if (lastBm.pts > curTime) {
                if (lastBm.pts < tmp.pts) {
                    return lastBm;
                }
            }
        }
        int skipCount = 0;
        tmp = mFrames.poll();
        for (; tmp != null && tmp.pts < curTime; skipCount++) {
            recycle(tmp);
            tmp = mFrames.poll();
        }
        if (tmp != null) {
            if (lastBm != null) {
                recycle(lastBm);
            }
            mLastMaskBitmap = tmp;
        }
        return mLastMaskBitmap;
    }

    /**
     * Latest time passed to apply; the parser polls it to pace decoding against playback.
     */
    private volatile long mVideoMills;

    /**
     * Ignored before prepare creates the handler or while the same segment is already loading;
     * otherwise every pending request is dropped so only the newest one runs.
     */
    private void loadSegmentAsync(int index) {
        if (mHandler != null && mRunningIndex != index) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.obtainMessage(MaskTask.LOAD_SEGMENT + index).sendToTarget();
        }
    }

    /**
     * Runs on the handler thread and blocks it until the whole segment is parsed or the parse
     * stops.
     */
    private void loadSegmentFrom(int index) {
        // Backoff: after the n-th consecutive failure the gap is 50 * n, so following the second
        // failure the next 100 requests for that index are skipped, one per call.
        if (mLastLoadSegment == index && mTryLoadSegmentGap > 0) {
            --mTryLoadSegmentGap;
            return;
        }
        mLastLoadSegment = index;
        mTryLoadSegmentGap = 0;
        mRunningIndex = index;
        try {
            BLog.d(TAG, "loadSegmentFrom -> segment index:" + index);
            InputStream stream;
            // Cleared here so a cancel or seek that stopped the previous parse does not stop this
            // one.
            cancelFlag = false;
            if (mPreLinkWorker == null) {
                stream = null;
            } else {
                // Returns a stream only if the pre-linker was working on this index, and may block
                // until its fetch finishes.
                stream = mPreLinkWorker.myJoin(index);
                BLog.d(TAG, "loadSegmentFrom -> prelink stream?:" + (stream != null));
            }
            if (stream == null) {
                // The template's ${cid} and ${count} placeholders are replaced with the content id
                // and segment index.
                stream = Utils.requestSegmentStream(
                        mUrlFormat.replaceAll("\\$\\{cid\\}", String.valueOf(mCid))
                                .replaceAll("\\$\\{count\\}", String.valueOf(index)),
                        mIsStreamGzipped, mHttpRangeStart);
            }
            if (stream != null) {
                parseInputStream(index, new DataInputStream(stream));
            } else {
                throw new LoadSegmentException("url cannot reach");
            }
            // A completed parse resets the failure count, so the next failure starts the backoff
            // over at 50.
            mLoadSegmentErrorTimes = 0;
            BLog.d(TAG, "loadSegmentFrom over ,index=" + index);
        } catch (LoadSegmentException e) {
            BLog.e(TAG, "LoadSegmentException e:" + e.toString());
            mTryLoadSegmentGap = TRY_LOAD_GAP * (++mLoadSegmentErrorTimes);
        } catch (Exception e) {
            BLog.e(TAG, "loadSegmentFrom exception " + e.toString() + ",lines:" + e.getStackTrace()[0].getLineNumber());
        }
        // Clearing the marker lets loadSegmentAsync post this index again.
        mRunningIndex = -1;
    }

    private void logRate(boolean dbg, String tag, String s) {
        if (mLogRate > LOGRATE) {
            mLogRate += (dbg ? 1 : 0);
            BLog.d(tag, s);
            mLogRate -= (!dbg) ? 0 : LOGRATE;
        }
    }

    /**
     * Draws nothing until prepare succeeds and visibility is on; because of DST_IN the mask only
     * affects content already drawn on the canvas.
     */
    public void apply(Canvas canvas, long time, RectF dstRect, Matrix src2AllocInv, Matrix mtx) {
        if (!mPrepared || !mVisibility) {
            return;
        }
        Bitmap bitmap = applyBitmap(time);
        if (bitmap != null) {
            calculateMatrix(dstRect, src2AllocInv, mtx);
            canvas.drawBitmap(bitmap, mMatrix, mPaint);
        }
    }

    /**
     * Stretches the whole mask bitmap to fill dstRect instead of building a matrix.
     */
    public void apply(Canvas canvas, long time, Rect dstRect) {
        if (!mPrepared || !mVisibility) {
            return;
        }
        Bitmap bitmap = applyBitmap(time);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dstRect, mPaint);
        }
    }

    /**
     * Dropping pending loads, emptying the queue and setting cancelFlag makes a running parse
     * leave at its next loop check; apply stays idle until prepare runs again.
     */
    public void cancel() {
        Log.d(TAG, "cancel");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearFrames();
        cancelFlag = true;
        mPrepared = false;
    }

    /**
     * Resetting mLastFramePts keeps the next parsed frame from being treated as out of order; the
     * shown frame in mLastMaskBitmap is not touched.
     */
    protected synchronized void clearFrames() {
        Log.d(TAG, "clearFrames Frames Count:" + mFrames.size());
        while (!mFrames.isEmpty()) {
            MaskBitmap bitmap = mFrames.poll();
            recycle(bitmap);
        }
        mLastFramePts = 0;
    }

    public long getVideoTime() {
        return mVideoMills;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any code at or above 900 is a segment load request; returning false leaves the message
        // unmarked as handled.
        if (msg.what >= LOAD_SEGMENT) {
            loadSegmentFrom(msg.what - LOAD_SEGMENT);
        }
        return false;
    }

    protected void initDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Reuses a pooled frame only when its size matches and otherwise frees it and allocates; pixel
     * contents are not cleared because the caller overwrites them with readFully.
     */
    protected synchronized MaskBitmap obtainBitmap(int width, int height, long pts) {
        MaskBitmap bitmap;
        if (mRecycleFrames.isEmpty()) {
            bitmap = new MaskBitmap(width, height, pts);
        } else {
            bitmap = mRecycleFrames.poll();
            if (bitmap.width != width || bitmap.height != height) {
                bitmap.recycle();
                bitmap = new MaskBitmap(width, height, pts);
            } else {
                bitmap.set(pts);
            }
        }
        return bitmap;
    }

    /**
     * Reads records of big-endian short width, short height and long pts followed by
     * width*height/8 bytes of packed 1-bit pixels, for example 7200 bytes for 320x180, until end
     * of stream, quit or cancel. End of stream and interruption end the parse without an
     * exception, while I/O errors become LoadSegmentException so the caller backs off.
     */
    protected void parseInputStream(long index, DataInputStream stream) throws LoadSegmentException {
        long pts = -1;
        long currentVideoTime, lastVideoTime = -1;
        try {
            do {
                currentVideoTime = getVideoTime();
                // 播放进度仍停在seek位置时等待
                if (currentVideoTime == mSeekMills) {
                    logRate(TAG, "wait seek" + currentVideoTime);
                    synchronized (mLock) {
                        mLock.wait(TRY_LOAD_GAP);
                    }
                } else if (currentVideoTime < lastVideoTime - 120) { // 向前跳变
                    BLog.d(TAG, "video时间戳向前跳变，退出当前parse" +
                            " lastVts:" + lastVideoTime + ",currentVts:" + currentVideoTime);
                    cancelFlag = true;
                    throw new LoadSegmentException("videoTime jump front");
                } else {
                    // pts stays -1 until the first header is read, so these pacing checks start
                    // from the second iteration.
                    if (pts >= 0) {
                        // With mDuration 60000, pts 61000 and video time 200000, newIndex is 3
                        // while index is 1, so this segment no longer matches playback and the
                        // parse stops.
                        if (Math.abs(pts - currentVideoTime) > 2000) {
                            long newIndex = currentVideoTime / mDuration;
                            if (index != newIndex) {
                                BLog.d(TAG, "parseInputStream 分段检查失败" +
                                        " currentVideoTime:" + currentVideoTime +
                                        ",pts:" + pts +
                                        ",index:" + index +
                                        ",newIndex:" + newIndex
                                );
                                throw new LoadSegmentException("segment index not matching");
                            }
                        }
                        // When the last read frame is more than 100 ms ahead, reading pauses;
                        // continue jumps to the loop condition, so quit and cancel are still
                        // checked.
                        if (pts - currentVideoTime > 100) {
                            logRate(TAG, "parseInputStream 50等播放进度 currentVideoTime:" + currentVideoTime
                                    + ",Pts:" + pts);
                            synchronized (mLock) {
                                mLock.wait(TRY_LOAD_GAP);
                                lastVideoTime = currentVideoTime;
                                continue;
                            }
                        }
                    }
                    // readShort is signed, so sizes of 32768 or more read as negative and are
                    // rejected along with zero.
                    int w = (stream.readShort());
                    int h = (stream.readShort());
                    if (w <= 0 || h <= 0) {
                        throw new LoadSegmentException("invalid mask frame size w:" + w + ",h:" + h);
                    }
                    pts = (stream.readLong());
                    // The source rectangle follows each frame so calculateMatrix scales by the
                    // current frame's size.
                    mRectSrc.set(0, 0, w, h);
                    mProgressPtsMills = pts;
                    // A frame already behind playback is skipped without allocating a bitmap,
                    // advancing past exactly its packed pixel bytes.
                    if (pts < currentVideoTime) {
                        BLog.d(TAG, "parseInputStream skip currentVideoTime:" + currentVideoTime + ",pts:" + pts);
                        stream.skipBytes((w * h) / 8);
                        lastVideoTime = currentVideoTime;
                    } else {
                        MaskBitmap bitmap;
                        try {
                            bitmap = obtainBitmap(w, h, pts);
                        } catch (OutOfMemoryError e) {
                            Log.e(TAG, "OOM Frames Count:" + mFrames.size());
                            throw e;
                        }
                        // readFully needs the full width*height/8 bytes; a shorter stream raises
                        // EOFException, which ends the parse quietly.
                        stream.readFully(bitmap.getPixels());
                        bitmap.invalidate();
                        // Decoding happens here on the handler thread, reusing one int array grown
                        // to the largest frame so far, which leaves toBitmap nothing to rebuild on
                        // the drawing thread.
                        mThreadTmpArray = bitmap.buildBitmap2(mThreadTmpArray);
                        // Locks the same monitor as findNearestFrame and clearFrames so the draw
                        // side never sees a half-updated queue.
                        synchronized (this) {
                            // A frame older than the newest queued one flushes the queue, keeping
                            // it in ascending pts order for findNearestFrame.
                            if (mLastFramePts > pts) {
                                clearFrames();
                            }
                            mFrames.add(bitmap);
                            mLastFramePts = pts;
                        }
                        lastVideoTime = getVideoTime();
                        // A frame more than 60 ms ahead of playback adds a 30 ms pause before the
                        // next read.
                        if (pts - lastVideoTime > 60) {
                            synchronized (mLock) {
                                mLock.wait(LOGRATE);
                            }
                        }
                    }
                }
            } while (!quitFlag && !cancelFlag);
        } catch (EOFException e) {
        } catch (IOException e) {
            // Converting I/O failures lets loadSegmentFrom apply its retry backoff.
            throw new LoadSegmentException("masktask io exception:" + e.toString());
        } catch (InterruptedException e) {
        } finally {
            // Closing here releases the underlying HTTP body whether the parse ended normally or
            // not.
            IOUtils.closeQuietly(stream);
        }
    }

    /**
     * Cancels any previous session first; an empty url or a non-positive cid, duration or segment
     * count leaves the task unprepared and logs the values.
     */
    public void prepare(String url, int cid, final long duration, int segmentCount, float mDegRatio) {
        Log.d(TAG, "prepare");
        cancel();
        if (TextUtils.isEmpty(url) || cid <= 0 || duration <= 0 || segmentCount <= 0) {
            BLog.e(TAG, "prepare failed,IllegalArgumentException");
            BLog.e(TAG, String.format(Locale.getDefault(), "    uri:%s cid:%d dur:%d count:%d",
                    url, cid, duration, segmentCount));
            return;
        }
        mCid = cid;
        initDuration(duration);
        mSegmentCount = segmentCount;
        mUrlFormat = url;
        mPrepared = true;
        mPreLinkWorker.set(mUrlFormat, mCid);
        // The handler thread is created once and reused across later prepare calls until quit
        // clears it.
        if (mDanmakuMaskThread == null) {
            mDanmakuMaskThread = new HandlerThread("DanmakuMask Thread");
            mDanmakuMaskThread.start();
            mHandler = new Handler(mDanmakuMaskThread.getLooper(), this);
        }
        mTryLoadSegmentGap = 0;
        // Loading of segment 0 starts immediately rather than waiting for the first apply.
        loadSegmentAsync(0);
    }

    /**
     * Setting quitFlag and notifying mLock before stopping the thread lets a waiting parse see the
     * flag and leave its loop; quitFlag is never cleared, so seek does nothing afterwards.
     */
    public void quit() {
        quitFlag = true;
        synchronized (mLock) {
            mLock.notifyAll();
        }
        if (mDanmakuMaskThread != null) {
            mDanmakuMaskThread.quit();
        }
        mDanmakuMaskThread = null;
        mThreadTmpArray = null;
        mThreadTmpBuffer = null;
        clearFrames();
        clearRecycles();
        if (mPreLinkWorker != null) {
            mPreLinkWorker.release();
        }
        if (mSingleExecutor != null) {
            mSingleExecutor.shutdown();
            mSingleExecutor = null;
        }
    }

    /**
     * Null is ignored; at 3 pooled frames the bitmap is freed instead, and frames whose bitmap was
     * already freed are not pooled.
     */
    protected synchronized void recycle(MaskBitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (mRecycleFrames.size() >= POOL_MAX_SIZE) {
            bitmap.recycle();
        } else if (bitmap.bitmap != null) {
            mRecycleFrames.add(bitmap);
        }
    }

    /**
     * True when the segment is loading now or its request is still queued on the handler.
     */
    public boolean runningOrWaitRunning(int index) {
        return mRunningIndex == index
                || mHandler != null && mHandler.hasMessages(LOAD_SEGMENT + index);
    }

    /**
     * With mDuration 60000, seeking to 65000 after a frame at 62000 targets segment 1; if that
     * segment is loading or queued, only the shown frame is dropped and the parser skips frames
     * older than the new time by itself. Any other seek stops the parse, drops pending loads,
     * wakes a waiting parser and empties the queue, and the next apply requests the segment again.
     */
    public void seek(long ms) {
        Log.d(TAG, "seek seekMills:" + ms);
        if (quitFlag || !mPrepared || mDuration <= 0) {
            return;
        }
        mSeekMills = ms;
        mTryLoadSegmentGap = 0;
        boolean isSeekingInDurationCount = ms - mProgressPtsMills > 0
                && runningOrWaitRunning((int) (ms / mDuration));
        if (isSeekingInDurationCount) {
            if (mLastMaskBitmap != null) {
                recycle(mLastMaskBitmap);
                mLastMaskBitmap = null;
            }
            return;
        }
        cancelFlag = true;
        mHandler.removeCallbacksAndMessages(null);
        synchronized (mLock) {
            mLock.notifyAll();
        }
        clearFrames();
        if (mLastMaskBitmap != null) {
            recycle(mLastMaskBitmap);
            mLastMaskBitmap = null;
        }
    }

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }

    /**
     * Prints on the 32nd call, then on every 30th call after that.
     */
    protected void logRate(String tag, String txt) {
        if (mLogRate++ > LOGRATE) {
            BLog.d(tag, txt);
            mLogRate -= LOGRATE;
        }
    }

    /**
     * Checked exception whose catch in loadSegmentFrom starts the load backoff.
     */
    protected static class LoadSegmentException extends Exception {
        LoadSegmentException(String msg) {
            super(msg);
        }
    }

    /**
     * Holds one mask frame as packed bits, eight pixels per byte with the most significant bit
     * first in row order, plus an ARGB_8888 bitmap of the same size; invalidate marks the bitmap
     * stale relative to the bits.
     */
    public static class MaskBitmap {
        public byte[] pixels;
        public int width;
        public int height;
        public long pts;
        private Bitmap bitmap;
        private boolean invalidate;

        public MaskBitmap(int w, int h, long pts) {
            this.width = w;
            this.height = h;
            this.pts = pts;
            // Integer division sizes the array, so 320x180 gives 7200 bytes.
            pixels = new byte[(int) (width * height) / 8];
            invalidate = true;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        /**
         * Reads the bit at pixel offset off with the most significant bit first, mapping a 0 bit
         * to alpha 255 and a 1 bit to 0, and caches the result per x, y.
         */
        private int getPixelAlpha(int off, int x, int y, byte[] pixels, Byte[][] mPixelsCache) {
            Byte alpha = mPixelsCache[x][y];
            if (alpha == null) {
                int pos = off / 8;
                int bit = (8 - (off % 8 + 1));
                int v = 1 << bit;
                alpha = ((v & pixels[pos]) == 0) ? (byte) 0xFF : 0;
                mPixelsCache[x][y] = alpha;
            }
            return alpha & 0xff;
        }

        /**
         * Expands each bit into a 4-byte int in the buffer, 0xff for a 0 bit and 0 for a 1 bit,
         * until the buffer is full, then copies it into the bitmap; a buffer with a smaller limit
         * than the bitmap's byte size is replaced.
         */
        ByteBuffer buildBitmap(ByteBuffer shared) {
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            int size = bitmap.getRowBytes() * bitmap.getHeight();
            if (shared == null || shared.limit() < size) {
                shared = ByteBuffer.allocate(size);
            }
            shared.rewind();
            BitInputStream bis = new BitInputStream(new ByteArrayInputStream(pixels), ByteOrder.BIG_ENDIAN);
            try {
                while (shared.remaining() > 0) {
                    int v = bis.readBits(1);
                    shared.putInt(v == 0 ? 0xff : 0x00);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(bis);
            }
            shared.position(0);
            bitmap.copyPixelsFromBuffer(shared);
            invalidate = false;
            return shared;
        }


        /**
         * A shared array is reused only if it holds at least width*height ints. A byte of
         * 0b10100000 leaves pixels 0 and 2 transparent and the other six opaque, so under DST_IN
         * the canvas is cleared at those two pixels and kept elsewhere.
         */
        int[] buildBitmap2(int[] shared) {
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            int size = bitmap.getWidth() * bitmap.getHeight();
            if (shared == null || shared.length < size) {
                shared = new int[size];
            }
            // 每个bit展开为一个像素：bit为0时为0xff000000，为1时为0
            for (int i = 0, j = 0; i < pixels.length && j + 7 < size; ++i, j += 8) {
                shared[j] = (pixels[i] & 0x80) == 0 ? 0xff000000 : 0;
                shared[j + 1] = (pixels[i] & 0x40) == 0 ? 0xff000000 : 0;
                shared[j + 2] = (pixels[i] & 0x20) == 0 ? 0xff000000 : 0;
                shared[j + 3] = (pixels[i] & 0x10) == 0 ? 0xff000000 : 0;
                shared[j + 4] = (pixels[i] & 0x08) == 0 ? 0xff000000 : 0;
                shared[j + 5] = (pixels[i] & 0x04) == 0 ? 0xff000000 : 0;
                shared[j + 6] = (pixels[i] & 0x02) == 0 ? 0xff000000 : 0;
                shared[j + 7] = (pixels[i] & 0x01) == 0 ? 0xff000000 : 0;
            }
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(shared));
            invalidate = false;
            return shared;
        }

        public byte[] getPixels() {
            return pixels;
        }

        public void invalidate() {
            invalidate = true;
        }

        /**
         * Safe to call repeatedly; once the bitmap is freed, toBitmap returns null and recycle in
         * the outer class will not pool the frame.
         */
        public void recycle() {
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = null;
            }
        }

        /**
         * Only the timestamp changes; reused pixels are overwritten by the caller.
         */
        public void set(long pts) {
            this.pts = pts;
        }

        /**
         * Rebuilds from the packed bits only when invalidated, which the parser already does right
         * after reading each frame.
         */
        Bitmap toBitmap() {
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            if (invalidate) {
                buildBitmap2(null);
            }
            return bitmap;
        }
    }

    /**
     * Opens the next segment's stream ahead of time on an executor so loadSegmentFrom can take it
     * over. action is what the worker is asked to do and stat is what it is doing; stat WAIT and
     * IDLE share the value 1, so start treats them alike.
     */
    class PreLinkWorker implements Runnable {
        static final int DEAD = 0;
        static final int IDLE = 1;
        static final int RUNNING = 2;
        static final int WORK = 0;
        static final int WAIT = 1;
        static final int ABORT = 2;
        static final int QUIT = 3;
        volatile int stat = DEAD;
        volatile int action = IDLE;
        /**
         * Segment whose stream is being fetched or held; -1 once myJoin hands it over.
         */
        volatile int mCurrentIndex = -1;
        /**
         * Notified when a fetch finishes, waking myJoin and start when they are waiting on a
         * running fetch.
         */
        private final Object mJoinLock = new Object();
        private InputStream mTargetStream;
        private String mTemple;
        private int mCid;

        /**
         * Called on the handler thread; it returns null for any other index and otherwise blocks
         * while a fetch runs. Clearing the reference hands stream ownership to the caller, so the
         * worker's run and release no longer close it; a null result after all retries failed
         * makes loadSegmentFrom request the stream itself.
         */
        InputStream myJoin(int index) {
            if (mCurrentIndex != index) {
                return null;
            }
            synchronized (mJoinLock) {
                if (stat == RUNNING) {
                    BLog.d(TAG, "myJoin wait:" + mCurrentIndex);
                    try {
                        mJoinLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            InputStream out = mTargetStream;
            mTargetStream = null;
            mCurrentIndex = -1;
            return out;
        }

        /**
         * QUIT plus notifying both monitors wakes every waiter so run exits its loop; a stream
         * nobody claimed is closed.
         */
        public void release() {
            action = QUIT;
            try {
                synchronized (mJoinLock) {
                    mJoinLock.notifyAll();
                }
            } catch (Exception e) {
            }
            try {
                synchronized (this) {
                    notifyAll();
                }
            } catch (Exception e) {
            }
            if (mTargetStream != null) {
                IOUtils.closeQuietly(mTargetStream);
            }
        }

        /**
         * Loops until QUIT: fetch when asked, then park on this object's monitor until start or
         * release notifies; exceptions are swallowed so the loop keeps going.
         */
        @Override
        public void run() {
            stat = IDLE;
            while (action != QUIT) {
                try {
                    if (action == WORK) {
                        BLog.d(TAG, "RUNNING index :" + mCurrentIndex);
                        stat = RUNNING;
                        String currentUrl = mTemple
                                .replaceAll("\\$\\{cid\\}", String.valueOf(mCid))
                                .replaceAll("\\$\\{count\\}", String.valueOf(mCurrentIndex));
                        // A previously fetched stream that was never claimed is closed before
                        // being replaced.
                        if (mTargetStream != null) {
                            IOUtils.closeQuietly(mTargetStream);
                        }
                        mTargetStream = Utils.loadInputStreamFromUrl(currentUrl, mIsStreamGzipped, mHttpRangeStart);
                        int count = 0;
                        // Up to 3 attempts in total, and retries stop once action changes from
                        // WORK to ABORT or QUIT.
                        while (mTargetStream == null && ++count < 3 && action == WORK) {
                            BLog.d(TAG, "RUNNING retry :" + count);
                            mTargetStream = Utils.loadInputStreamFromUrl(currentUrl, mIsStreamGzipped, mHttpRangeStart);
                        }
                        // Only a fetch still wanted moves to WAIT, so an ABORT or QUIT that
                        // arrived meanwhile is kept.
                        if (action == WORK) {
                            action = WAIT;
                        }
                        BLog.d(TAG, "RUNNING complete index:" + mCurrentIndex);
                        // stat changes under mJoinLock before the notify so a waiter that rechecks
                        // stat sees the fetch as finished.
                        synchronized (mJoinLock) {
                            stat = WAIT;
                            mJoinLock.notifyAll();
                        }
                    }
                    if (action != QUIT) {
                        synchronized (this) {
                            wait();
                        }
                    }
                } catch (Exception e) {
                }
            }
            // DEAD makes the next start submit the worker to the executor again.
            stat = DEAD;
        }

        public void set(String url, int cid) {
            mTemple = url;
            mCid = cid;
        }

        /**
         * Repeating the current index does nothing. For a running fetch this blocks the caller
         * until it completes, since ABORT only stops further retries, then retargets the worker
         * and wakes it.
         */
        public void start(ExecutorService pool, int index) {
            if (mCurrentIndex == index) {
                return;
            }
            if (stat == DEAD) {
                action = WORK;
                mCurrentIndex = index;
                pool.execute(this);
            } else if (stat == WAIT) {
                mCurrentIndex = index;
                action = WORK;
                synchronized (this) {
                    notifyAll();
                }
            } else if (stat == RUNNING) {
                action = ABORT;
                synchronized (mJoinLock) {
                    if (stat == RUNNING) {
                        try {
                            mJoinLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mCurrentIndex = index;
                action = WORK;
                synchronized (this) {
                    notifyAll();
                }
            }
        }
    }

    static class Utils {
        /**
         * Builds a new client on each call with a 10 s read timeout and a 30 s connect timeout.
         */
        static OkHttpClient getOkHttpClient() {
            return OkHttpClientWrapper.newBuilder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        /**
         * Range bytes=start- asks for everything from that offset; a start of 0 gives bytes=0-.
         */
        static Request getRequest(HttpUrl url, long start) {
            return new Request.Builder()
                    .header("User-Agent", BiliConfig.getAppDefaultUA())
                    .header("Range", "bytes=" + String.valueOf(start) + "-")
                    .header("Accept", "*/*")
                    .url(url).get().build();
        }

        /**
         * Returns the body stream, wrapped in GZIPInputStream when isGzip is set, only for a
         * successful response; a failed response has its body closed and any exception yields
         * null.
         */
        static InputStream loadInputStreamFromUrl(String url, boolean isGzip, long start) {
            Response response;
            InputStream stream = null;
            OkHttpClient client = getOkHttpClient();
            Request request = getRequest(HttpUrl.parse(url), start);
            boolean closeStreamIgnore = true;
            try {
                BLog.i(TAG, "mask url request start");
                response = client.newCall(request).execute();
                BLog.i(TAG, "mask url request suc, size:" + response.body().contentLength());
                if (response.isSuccessful()) {
                    closeStreamIgnore = false;
                    stream = isGzip ? new GZIPInputStream(response.body().byteStream()) : response.body().byteStream();
                } else {
                    response.body().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (closeStreamIgnore) {
                    IOUtils.closeQuietly(stream);
                }
            }
            return stream;
        }

        /**
         * Makes up to 3 attempts in total and returns null if none succeeds.
         */
        static InputStream requestSegmentStream(String url, boolean isGzip, long start) {
            InputStream stream = loadInputStreamFromUrl(url, isGzip, start);
            int errorTimes = 0;
            while (stream == null && ++errorTimes < 3) {
                stream = loadInputStreamFromUrl(url, isGzip, start);
            }
            return stream;
        }
    }

    /**
     * Reads bit fields with the most significant bit first; fields under 8 bits must fit inside
     * the current byte, while 8, 16, 24 and 32 bits require byte alignment and are combined in the
     * given byte order.
     */
    static class BitInputStream extends InputStream {

        private final InputStream is;
        private final ByteOrder byteOrder;
        private int cacheBitsRemaining;
        private int cache;
        /**
         * Counts bytes pulled from the underlying stream, including the byte loaded to serve bit
         * reads.
         */
        private long bytesRead;

        public BitInputStream(InputStream is, ByteOrder byteOrder) {
            this.is = is;
            this.byteOrder = byteOrder;
        }

        /**
         * Discards the remaining bits of the current byte so whole-byte reads can follow.
         */
        public void flushCache() {
            cacheBitsRemaining = 0;
        }

        public long getBytesRead() {
            return bytesRead;
        }

        /**
         * A whole-byte read in the middle of a byte is refused to keep the bit position
         * consistent.
         */
        @Override
        public int read() throws IOException {
            if (cacheBitsRemaining > 0) {
                throw new IOException("BitInputStream: incomplete bit read");
            } else {
                return is.read();
            }
        }

        /**
         * With a cached byte of 0b10110000, readBits(1) leaves 7 bits and returns 1; readBits(3)
         * then shifts by 4 to get 0b1011 and masks it to 0b011, returning 3. A request larger than
         * the bits left in the byte throws, and any n other than 1 to 8, 16, 24 or 32 ends in the
         * final exception.
         */
        public final int readBits(int n) throws IOException {
            if (n < 8) {
                if (cacheBitsRemaining == 0) {
                    cache = is.read();
                    cacheBitsRemaining = 8;
                    bytesRead += 1;
                }

                if (n <= cacheBitsRemaining) {
                    cacheBitsRemaining -= n;
                    final int b = cache >> cacheBitsRemaining;
                    switch (n) {
                        case 1:
                            return b & ((1 << 1) - 1);
                        case 2:
                            return b & ((1 << 2) - 1);
                        case 3:
                            return b & ((1 << 3) - 1);
                        case 4:
                            return b & ((1 << 4) - 1);
                        case 5:
                            return b & ((1 << 5) - 1);
                        case 6:
                            return b & ((1 << 6) - 1);
                        case 7:
                            return b & ((1 << 7) - 1);
                        default:
                            break;
                    }
                } else {
                    throw new IOException("BitInputStream: can't read bit fields across bytes");
                }
            }

            if (cacheBitsRemaining > 0) {
                throw new IOException("BitInputStream: incomplete bit read");
            }

            if (n == 8) {
                bytesRead += 1;
                return is.read();
            }

            if (byteOrder == ByteOrder.BIG_ENDIAN) {
                if (n == 16) {
                    bytesRead += 2;
                    return (is.read() << 8) | (is.read() << 0);
                } else if (n == 24) {
                    bytesRead += 3;
                    return (is.read() << 16) | (is.read() << 8) | (is.read() << 0);
                } else if (n == 32) {
                    bytesRead += 4;
                    return (is.read() << 24) | (is.read() << 16) | (is.read() << 8) | (is.read() << 0);
                }
            } else {
                if (n == 16) {
                    bytesRead += 2;
                    return (is.read() << 0) | (is.read() << 8);
                } else if (n == 24) {
                    bytesRead += 3;
                    return (is.read() << 0) | (is.read() << 8) | (is.read() << 16);
                } else if (n == 32) {
                    bytesRead += 4;
                    return (is.read() << 0) | (is.read() << 8) | (is.read() << 16) | (is.read() << 24);
                }
            }

            throw new IOException("BitInputStream: unknown error");
        }
    }
}
