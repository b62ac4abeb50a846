/*
 * Draws a per-frame mask over danmaku: it fetches mask segments over HTTP, turns each into
 * timestamped 1-bit-per-pixel frames, and cuts the canvas with the frame that fits the current
 * video time. The render thread calls draw, which records the play time, asks the loader
 * HandlerThread for the current segment and, near a segment's end, the next one. The loader thread
 * runs loadSegment, which takes a stream from PreloadTask or opens one directly. parseStream then
 * reads frames at the pace of that recorded time and queues them. obtainFrame dequeues them on the
 * render thread, and spent frames return to a small pool. prepare must run before draw does
 * anything, and release stops the thread and frees bitmaps.
 */
package tv.danmaku.danmaku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.core.DanmakuExecutor;

import com.bilibili.api.BiliConfig;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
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

/**
 * Implements Handler.Callback so that messages posted to the loader thread's handler arrive in
 * handleMessage on that thread.
 */
public class DanmakuMaskTask implements Handler.Callback {

    private static final String TAG = "DanmakuMaskTask";
    /**
     * Created in prepare on the loader thread's looper. While it is null, requestSegment does
     * nothing.
     */
    protected Handler handler;
    private HandlerThread loaderThread;
    /**
     * Set by cancel, and by parseStream when time jumps backwards; either ends the parse loop.
     * loadSegment resets it to false before each load.
     */
    protected volatile boolean cancelled;
    protected volatile boolean released;
    private String segmentUrlTemplate;//向服务器请求的网络地址遮罩
    protected long segmentDuration;//每段间隔时间
    private int segmentCount;//弹幕段数，服务器返回的每段的序号0-（count-1）
    private int cid;
    /**
     * Written by the render thread in getFrameBitmap and read by the loader thread through
     * getCurrentTime, so it is volatile.
     */
    private volatile long currentVideoTime;//当前时间，ms
    private RectF frameRect = new RectF();
    /**
     * Resized to the width and height of each parsed frame; updateTransform scales from this size
     * to the viewport.
     */
    protected RectF baseRect = new RectF();
    private boolean maskEnabled;//遮罩效果(半透明蓝色)
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private boolean drawEnabled = false;
    private Paint xferPaint;
    private PreloadTask preloader;
    private Matrix transform = new Matrix();
    private int logCounter = 0;
    protected volatile long lastPts;
    /**
     * The frame last handed to draw; it stays on screen until obtainFrame finds a newer one.
     */
    protected MaskFrame currentFrame;
    /**
     * Pts of the last queued frame. If a new frame comes with a lower pts, the queue is cleared
     * first.
     */
    protected volatile long lastFramePts = 0;
    private ByteBuffer buffer = null;
    protected int[] pixelCache = null;
    protected boolean gzip = true;
    /**
     * Byte offset sent in the Range header; a negative value makes openStreamWithRetry return
     * null.
     */
    protected volatile long rangeStart = 0;
    private long lastSegmentIndex = -1;
    /**
     * retryCount and skipCount back off repeated loads of a failing segment; see loadSegment.
     */
    protected int retryCount = 0;
    protected int skipCount = 0;
    protected volatile long seekPts = 0;//当前时间等于seekPts时，解析线程等待
    protected Queue<MaskFrame> frameQueue = new ConcurrentLinkedQueue<>();//可以作为遮罩使用的frame帧队列
    private Queue<MaskFrame> recycleQueue = new ConcurrentLinkedQueue<>();//frame的回收队列，在frameQueue中被取出时（被使用的或者被跳过的）
    protected final Object lock = new Object();
    /**
     * Index the loader thread is loading right now, or -1 when idle; requestSegment ignores
     * requests for it.
     */
    private volatile int loadingSegment = -1;
    protected boolean running = false;

    public DanmakuMaskTask() {
        xferPaint = new Paint();
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        preloader = new PreloadTask();
    }

    /**
     * Finds the segment from the time, e.g. segmentDuration 60000 and time 178500 give index 2
     * with 1500 ms left. With more than 100 ms left the current segment is requested. With under
     * 3000 ms left, segment 3 is requested and preloaded too. Because requestSegment drops pending
     * messages, the request for 3 replaces a still-pending request for 2.
     */
    private Bitmap getFrameBitmap(long currentVideoTime) {
        this.currentVideoTime = currentVideoTime;

        Bitmap bitmap = null;
        int index = (int) (currentVideoTime / this.segmentDuration);//从0开始，请求时要用到
        if (index < segmentCount) {
            long lastTime = segmentDuration - (currentVideoTime % segmentDuration);
            if (lastTime > 100) {
                requestSegment(index);
            }
            index++;
            //当前段剩余不足3秒时预加载下一段
            if (lastTime < 3000 && index < segmentCount) {
                requestSegment(index);
                if (preloader != null) {
                    preloader.schedule(DanmakuExecutor.INSTANCE.getExecutor(), index);
                }
            }

            MaskFrame frame = obtainFrame(currentVideoTime);
            if (frame != null) {
                bitmap = frame.getBitmap();
            }
        } else {
            logThrottled(DanmakuMaskTask.TAG, "no more segment index:" + index + " segCount:"+segmentCount);
        }
        return bitmap;
    }

    /**
     * Pre-multiplies, so a mask point is first scaled to viewport size, then moved to the viewport
     * origin, then mapped by maskDrawMatrix, then by the inverse of the canvas view matrix. For
     * example, a 640x360 frame in a 1280x720 viewport gives sx = sy = 2. Before any frame is
     * parsed, baseRect is empty and the scale stays 1.
     */
    private void updateTransform(RectF viewport, Matrix drawMatrix, Matrix maskDrawMatrix) {
        frameRect.set(viewport);
        //反转drawMatix
        drawMatrix.invert(transform);
        transform.preConcat(maskDrawMatrix);
        transform.preTranslate(viewport.left, viewport.top);
        float sx = 1.f, sy = 1.f;
        float maskWidth = baseRect.width();
        float maskHeight = baseRect.height();
        if (maskWidth > 0 && maskHeight > 0) {
            sx = frameRect.width() / maskWidth;
            sy = frameRect.height() / maskHeight;
        }
        transform.preScale(sx, sy);
    }

    /**
     * Frees the bitmaps of every pooled frame. It is synchronized with acquireFrame and
     * recycleFrame, which use the same pool.
     */
    private synchronized void clearRecycles() {
        Log.d(TAG, "clearRecycles RecycleFrames Count:" + recycleQueue.size());
        while (!recycleQueue.isEmpty()) {
            MaskFrame f = recycleQueue.poll();
            if (f != null) {
                f.recycle();
            }
        }
    }

    /**
     * Keeps currentFrame while both it and the queue head lie in the future and it comes first.
     * Otherwise it polls, recycling frames older than the time, and takes the first frame at or
     * after it. Example: time 1020, queue 980, 1000, 1040: the first two are recycled, 1040
     * becomes current and the old current is recycled. If every frame is older, the queue ends
     * empty and currentFrame is kept.
     */
    private synchronized MaskFrame obtainFrame(long currentVidoeTime) {
        Queue<MaskFrame> frames = frameQueue;
        if (frames.isEmpty()) return currentFrame;
        MaskFrame now = null;
        MaskFrame next = frames.peek();
        MaskFrame curr = currentFrame;
        if (null != next && (next.pts > currentVidoeTime) && (curr != null)
                && curr.pts > currentVidoeTime && curr.pts < next.pts) {
            return curr;
        }
        while ((now = frames.poll()) != null) {
            if (now.pts >= currentVidoeTime) {
                break;
            } else {
                recycleFrame(now);
            }
        }

        if (null != now) {
            if (currentFrame != null) {
                recycleFrame(currentFrame);
            }
            currentFrame = now;
        }
        return currentFrame;
    }

    /**
     * Encodes the index as message code 900 + index, e.g. segment 2 posts 902. Removing pending
     * messages first means only the newest request waits behind a load in progress.
     */
    private void requestSegment(int index) {
        if (handler != null && loadingSegment != index) {
            handler.removeCallbacksAndMessages(null);
            Message msg = handler.obtainMessage(900 + index);
            msg.sendToTarget();
        }
    }

    /**
     * Does nothing unless prepare has run, drawing is enabled and a live frame bitmap exists.
     */
    public void draw(Canvas canvas, long currentVideoTime, RectF dstRect, Matrix viewTransformMatrix, Matrix maskDrawMatrix) {

        Bitmap bitmap = null;
        if (running && drawEnabled) {
            bitmap = getFrameBitmap(currentVideoTime);
            if (bitmap == null || bitmap.isRecycled()) return;
        } else {
            return;
        }
        updateTransform(dstRect, viewTransformMatrix, maskDrawMatrix);
        // The optional overlay is drawn first, so the DST_IN pass below trims it along with the
        // danmaku already on the canvas.
        if (maskEnabled) {
            if (null == maskBitmap) {
                // Sized from the first frame that arrives; the overlay is filled once with a fixed
                // translucent color and then reused.
                maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas cv = new Canvas(maskBitmap);
                cv.drawColor(0xA00000FF);
                maskPaint = new Paint();
            }
            canvas.drawBitmap(maskBitmap, transform, maskPaint);
        } else {
            if (maskBitmap != null) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
        }

        // With DST_IN, canvas pixels are kept in proportion to the mask's alpha. Opaque mask
        // pixels keep the danmaku and transparent ones erase it.
        canvas.drawBitmap(bitmap, transform, xferPaint);
    }

    /**
     * Also called at the start of prepare. Setting cancelled stops a running parseStream once its
     * current loop pass ends.
     */
    public void cancel() {
        Log.d(TAG, "cancel");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        clearFrames();
        cancelled = true;
        running = false;
    }

    /**
     * Sends every queued frame to the pool or frees it. Resetting lastFramePts keeps the next
     * parsed frame from being taken as a backward jump. currentFrame is left untouched.
     */
    protected synchronized void clearFrames() {
        Log.d(TAG, "clearFrames Frames Count:" + frameQueue.size());
        MaskFrame f = null;
        Queue<MaskFrame> frames = frameQueue;
        while (!frames.isEmpty()) {
            f = frames.poll();
            recycleFrame(f);
        }
        lastFramePts = 0L;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int index = msg.what;
        if (index >= 900) {
            loadSegment(index - 900);//index是从0开始的
        }
        return false;
    }

    /**
     * After a SegmentLoadException, later requests for the same index are skipped: 50 of them
     * after the first failure, 100 after the second, and so on. A request for another index resets
     * the skip count. retryCount returns to 0 only when parseStream returns without an exception.
     * Other exceptions are only logged and cause no backoff.
     */
    protected void loadSegment(int index) {
        if (lastSegmentIndex == index && skipCount > 0) {
            skipCount--;
            return;
        }
        lastSegmentIndex = index;
        skipCount = 0;

        loadingSegment = index;
        try {
            BLog.d(TAG, "loadSegmentFrom -> segment index:" + index);
            cancelled = false;
            InputStream is = null;
            if (preloader != null) {
                is = preloader.takeStream(index);//连接数据源返回inputstream
                BLog.d(TAG, "loadSegmentFrom -> prelink stream?:" + (is != null));
            }
            if (is == null) {//没有预加载的stream时直接请求
                is = MaskHttpClient.openStreamWithRetry(
                        this.segmentUrlTemplate.replaceAll("\\$\\{cid\\}", String.valueOf(this.cid))
                                .replaceAll("\\$\\{count\\}", String.valueOf(index)),
                        gzip, rangeStart);
            }
            if (is != null) {
                DataInputStream dis = new DataInputStream(is);//装饰者模式
                parseStream(index, dis);
                retryCount = 0;
                BLog.d(TAG, "loadSegmentFrom over ,index=" + index);
            } else {
                throw new SegmentLoadException("url cannot reach");
            }
        } catch (SegmentLoadException e) {
            BLog.e(TAG, "LoadSegmentException e:" + e.toString());
            skipCount = (retryCount + 1) * 50;
            retryCount++;
        } catch (Exception e) {
            BLog.e(TAG, "loadSegmentFrom exception " + e.toString() + ",lines:" + e.getStackTrace()[0].getLineNumber());
        }
        loadingSegment = -1;
    }

    /**
     * Compares before incrementing, so the first 31 calls are silent and after that one call in 30
     * logs.
     */
    protected void logThrottled(String tag, String msg) {
        if (logCounter++ > 30) {
            BLog.d(tag, msg);
            logCounter -= 30;
        }
    }

    //从回收队列中获取或创建一个新的蒙子
    protected synchronized MaskFrame acquireFrame(int width, int height, long pts) {
        MaskFrame f = null;
        Queue<MaskFrame> queue = recycleQueue;
        if (queue.isEmpty()) {
            f = new MaskFrame(width, height, pts);
        } else {
            f = queue.poll();
            if (f == null || f.width != width || f.height != height) {
                if (f != null) {
                    f.recycle();
                }
                f = new MaskFrame(width, height, pts);
            } else {
                f.setPts(pts);
            }
        }
        return f;
    }

    //解析单片段压缩请求到的tcp数据流，转换成多个有时间戳的 MaskFrame帧
    protected void parseStream(long index, DataInputStream input) throws SegmentLoadException {
        try {
            MaskFrame frame;
            short width = 0;
            short height = 0;
            long pts = -1;
            long currentTs = -1;
            long lastTs = -1;

            do {
                currentTs = getCurrentTime();
                if (currentTs == seekPts) {
                    logThrottled(TAG, "wait seek" + currentTs);
                    synchronized (lock) {
                        lock.wait(50);
                    }
                    // continue in a do-while goes to the condition, so release or cancel still
                    // ends a wait for seek.
                    continue;
                }

				// lastTs starts at -1, so the first pass never matches. Example: lastTs 8000 and
				// time 7850 is below 7880, so the parse stops and loadSegment applies its backoff.
				if (currentTs < lastTs - 120) {
                    // 时间戳向前跳变超过120ms时退出当前parse
                    BLog.d(TAG, "video时间戳向前跳变，退出当前parse" + " lastVts:" + lastTs + ",currentVts:" + currentTs);
                    cancelled = true;
                    throw new SegmentLoadException("videoTime jump front");
                } else if (pts >= 0) {
                    //对分片数据和画面对齐情况检查
                    long delta = pts - currentTs;
                    if (Math.abs(delta) > 2000) {
                        //时间偏差超过2秒时检查是否仍在当前分片
                        long newSegmentIndex = currentTs / segmentDuration;
                        if (index != newSegmentIndex) {
                            BLog.d(TAG, "parseInputStream 分段检查失败 currentVideoTime:" + currentTs + ",pts:" + pts + ",index:" + index + ",newIndex:" + newSegmentIndex);
                            throw new SegmentLoadException("segment index not matching");
                        }
                    }

                    if (delta > 100) {
                        //等待当前实际播放的时间要大于当前遮罩的时间
                        logThrottled(TAG, "parseInputStream 50等播放进度 currentVideoTime:" + currentTs + ",Pts:" + pts);
                        synchronized (lock) {
                            lock.wait(50);
                        }
                        // Records the time seen while waiting, so a later backward jump is
                        // measured from it.
                        lastTs = currentTs;
                        continue;
                    }
                }

                width = input.readShort();
                height = input.readShort();
                pts = input.readLong();
                if (width <= 0 || height <= 0) {
                    throw new SegmentLoadException("invalid frame size:" + width + "x" + height);
                }
                // Every record updates baseRect, skipped ones included.
                baseRect.set(0, 0, width, height);
                lastPts = pts;

                if (pts >= currentTs) {
                    try {
                        frame = acquireFrame(width, height, pts);
                    } catch (OutOfMemoryError oomE) {
                        Log.e(TAG, "OOM Frames Count:" + frameQueue.size());
                        throw oomE;
                    }
                    input.readFully(frame.getBits());
                    frame.markDirty();
                    //将每像素1位的压缩数据转成像素数据
                    pixelCache = frame.unpackMask(pixelCache);
                    synchronized (this) {
                        // A pts lower than the last queued one, as after a seek, drops the whole
                        // queue so frames stay in pts order.
                        if (lastFramePts > pts) {
                            clearFrames();
                        }
                        frameQueue.add(frame);
                        lastFramePts = pts;
                    }
                    lastTs = getCurrentTime();
                    //至少不希望播放到比当前时间戳快60以上的图像，避免多读造成阻塞；
                    if (pts - lastTs > 60) {
                        synchronized (lock) {
                            lock.wait(30);
                        }
                    }
                } else {
                    BLog.d(TAG, "parseInputStream skip currentVideoTime:" + currentTs + ",pts:" + pts);
                    // Same byte count the frame's bits array holds; integer division truncates,
                    // e.g. 10x10 gives 12 bytes.
                    int size = width * height / 8;
                    input.skipBytes(size);
                    lastTs = currentTs;
                }
            } while (!released && !cancelled);
        } catch (EOFException e) {

        } catch (IOException e) {
            // Wrapping other IO errors makes loadSegment apply the retry backoff.
            throw new SegmentLoadException("masktask io exception:" + e.toString());
        } catch (InterruptedException e) {

        } finally {
            // Closes the stream whether it came from the preloader or from a direct request.
            IOUtils.closeQuietly(input);
        }
    }

    /**
     * Clears earlier state with cancel, then rejects an empty uri or a non-positive cid, duration
     * or total. The loader thread is created once and kept across later prepares. Segment 0 is
     * requested first; later draw calls request the segment for the current time.
     */
    public void prepare(String uri, int cid, long segmentDuration, int videoTotalDuration, float videoPlayingTime) {
        Log.d(TAG, "prepare");
        cancel();

        if (TextUtils.isEmpty(uri)
                || cid <= 0
                || segmentDuration <= 0
                || videoTotalDuration <= 0) {
            BLog.e(TAG, "prepare failed,IllegalArgumentException");
            BLog.e(TAG, String.format(Locale.getDefault(), "    uri:%s cid:%d dur:%d count:%d", uri, cid,segmentDuration, videoTotalDuration));
            return;
        }
        this.cid = cid;
        setSegmentDuration(segmentDuration);
        this.segmentCount = videoTotalDuration;
        this.segmentUrlTemplate = uri;
        running = true;
        preloader.setSource(uri, this.cid);

        if (loaderThread == null) {
            loaderThread = new HandlerThread("DanmakuMask Thread");
            loaderThread.start();
            handler = new Handler(loaderThread.getLooper(), this);
        }

        skipCount = 0;
        requestSegment(0);//发送消息请求第一段
    }

    protected void setSegmentDuration(long duration) {
        throw null;
    }

    /**
     * notifyAll wakes a parse loop blocked on lock so it can see released and exit. Queued and
     * pooled frames are freed, and the preloader's thread is told to exit.
     */
    public void release() {
        released = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        if (null != loaderThread) {
            loaderThread.quit();
        }
        loaderThread = null;
        pixelCache = null;
        buffer = null;
        clearFrames();
        clearRecycles();
        if (null != preloader) {
            preloader.stop();
        }
    }

    /**
     * The pool holds at most three frames; any more have their bitmap freed. Frames whose bitmap
     * is already gone are dropped.
     */
    protected synchronized void recycleFrame(MaskFrame currentFrame) {
        if (currentFrame != null) {
            if (recycleQueue.size() >= 3) {
                currentFrame.recycle();
            } else if (currentFrame.bitmap != null) {
                recycleQueue.add(currentFrame);
            }
        }
    }

    /**
     * Returns the time of the latest draw call, not a value read from the player.
     */
    public long getCurrentTime() {
        return currentVideoTime;
    }

    public void onVideoSeek(long seek, long time) {
        throw null;
    }

    /**
     * Turns the translucent overlay on or off; turning it off frees the overlay bitmap on the next
     * draw.
     */
    public void setMaskEnabled(boolean cloudCommandSwitch) {
        this.maskEnabled = cloudCommandSwitch;
    }

    /**
     * Gates all drawing in draw.
     */
    public void setDrawEnabled(boolean baseControlSwitch) {
        this.drawEnabled = baseControlSwitch;
    }


    /**
     * Holds one mask frame as packed bits, one bit per pixel, plus an ARGB_8888 bitmap built from
     * them. dirty means the bits changed since the bitmap was last filled.
     */
    public static class MaskFrame {
        public long pts;
        public int width;
        public int height;
        public byte[] bits;
        private Bitmap bitmap;
        private boolean dirty;

        public MaskFrame(int w, int h, long pts) {
            this.width = w;
            this.height = h;
            this.pts = pts;
            // Integer division: sizes whose pixel count is not a multiple of 8 lose the last
            // partial byte.
            this.bits = new byte[w * h / 8];
            this.dirty = true;
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        /**
         * Reads the bits most significant first: bit 0 gives opaque black and bit 1 gives
         * transparent. Example: byte 0xA0 gives transparent, opaque, transparent, then five opaque
         * pixels. The loop stops when fewer than 8 pixels remain, so those keep whatever ca held.
         * ca is reused when large enough and is returned for the next call. It returns null once
         * the bitmap is gone.
         */
        int[] unpackMask(int[] ca) {
            if (bitmap == null || bitmap.isRecycled()) return null;
            int size = bitmap.getWidth() * bitmap.getHeight();
            if (ca == null || ca.length < size) {
                ca = new int[size];
            }
            for (int i = 0, j = 0; i < bits.length && j + 7 < size; ++i, j += 8) {
                ca[j] = (bits[i] & 0x80) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 1] = (bits[i] & 0x40) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 2] = (bits[i] & 0x20) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 3] = (bits[i] & 0x10) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 4] = (bits[i] & 0x08) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 5] = (bits[i] & 0x04) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 6] = (bits[i] & 0x02) == 0 ? 0xff000000 : 0x00000000;
                ca[j + 7] = (bits[i] & 0x01) == 0 ? 0xff000000 : 0x00000000;
            }

            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(ca));
            dirty = false;

            return ca;
        }

        /**
         * Safe to call twice. Afterwards getBitmap returns null and recycleFrame will not pool the
         * frame.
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
         * Unpacks lazily when dirty, with a fresh array because no cache is passed.
         */
        Bitmap getBitmap() {
            if (bitmap != null && !bitmap.isRecycled()) {
                if (dirty) {
                    unpackMask(null);
                    return bitmap;
                } else {
                    return bitmap;
                }
            } else {
                return null;
            }
        }

        public byte[] getBits() {
            return bits;
        }

        public void markDirty() {
            this.dirty = true;
        }

        public void setPts(long pts) {
            this.pts = pts;
        }
    }

    protected static class SegmentLoadException extends Exception {
        SegmentLoadException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Each call builds a client from the shared one, with a 10 s read and 30 s connect timeout.
     */
    static class MaskHttpClient {
        static OkHttpClient buildClient() {
            OkHttpClient.Builder builder = OkHttpClientWrapper.get().newBuilder();
            return builder
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        /**
         * An offset of 0 gives "bytes=0-", which asks for the whole body.
         */
        static Request buildRequest(HttpUrl url, long offset) {
            return new Request.Builder()
                    .header("User-Agent", BiliConfig.getAppDefaultUA())
                    .header("Range", "bytes=" + String.valueOf(offset) + "-")
                    .header("Accept", "*/*")
                    .url(url)
                    .get()
                    .build();
        }

        /**
         * Returns null on a non-success status or on any exception thrown inside the try. The
         * caller owns and closes the returned stream. With isZipStream, the body is gunzipped as
         * it is read.
         */
        static InputStream openStream(String uri, boolean isZipStream, long offset) {
            OkHttpClient client = buildClient();
            Request request = buildRequest(HttpUrl.parse(uri), offset);
            InputStream iss = null;
            try {
                BLog.i(TAG, "mask url request start");

                Response response = client.newCall(request).execute();
                BLog.i(TAG, "mask url request suc, size:" + response.body().contentLength());

                if (response.isSuccessful()) {
                    if (isZipStream) {
                        iss = new GZIPInputStream(response.body().byteStream());
                    } else {
                        iss = response.body().byteStream();
                    }
                } else {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iss;
        }

        /**
         * Makes at most three attempts with no delay between them.
         */
        static InputStream openStreamWithRetry(String uri, boolean isZipStream, long offset) {
            if (offset < 0) return null;
            InputStream is = null;
            int count = 0;
            is = openStream(uri, isZipStream, offset);
            while (is == null && ++count < 3) {
                is = openStream(uri, isZipStream, offset);
            }

            return is;
        }
    }

    /**
     * A single background job that opens the next segment's stream ahead of time. schedule steers
     * it through preloadCommand, and takeStream hands the stream over. run waits on this object
     * between jobs and signals preloadLock when a load ends.
     */
    class PreloadTask implements Runnable {
        private String preloadUrl;
        private int preloadCid;
        private InputStream preloadStream;
        private final Object preloadLock = new Object();
        volatile int preloadState = 0;//state=0 表示空闲， 1等待， 2加载中
        volatile int preloadCommand = 1;// 1等待， 0运行， 2清除中， 3退出  default
        volatile int preloadIndex = -1;

        /**
         * Only gives out a stream for the index that was preloaded. If that load is still running,
         * it blocks until run signals completion. Clearing the fields hands ownership to the
         * caller, so each stream is taken once.
         */
        InputStream takeStream(final int index) {
            if (preloadIndex != index) {
                return null;
            } else {
                synchronized (preloadLock) {
                    if (preloadState == 2) {
                        BLog.d(TAG, "myJoin wait:" + preloadIndex);
                        try {
                            preloadLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                InputStream stream = preloadStream;
                preloadStream = null;
                preloadIndex = -1;
                return stream;
            }
        }

        /**
         * Command 3 ends the run loop. Both monitors are notified so neither a waiting caller nor
         * the idle job stays blocked. Any stream not yet taken is closed.
         */
        public void stop() {
            preloadCommand = 3;
            try {
                synchronized (preloadLock) {
                    preloadLock.notifyAll();
                }
            } catch (Exception e) {
            }
            try {
                synchronized (this) {
                    notifyAll();
                }
            } catch (Exception e) {
            }
            if (preloadStream != null) {
                IOUtils.closeQuietly(preloadStream);
            }
        }

        public void setSource(String url, int cid) {
            preloadUrl = url;
            preloadCid = cid;
        }

        /**
         * Called from the render thread; repeating the same index does nothing. An idle job (state
         * 0) is started on the executor, and a waiting one (state 1) is retargeted and woken.
         * While a load runs (state 2), command 2 stops its retries and the caller blocks until the
         * load ends, then retargets it.
         */
        public void schedule(ExecutorService executor, int index) {
            if (preloadIndex == index) return;
            if (preloadState == 0) {//异步为空闲，启动异步
                preloadCommand = 0;
                preloadIndex = index;
                executor.execute(this);
            } else if (preloadState == 1) {//异步获取正在等待，继续加载
                preloadIndex = index;
                preloadCommand = 0;
                synchronized (this) {
                    notifyAll();
                }
            } else if (preloadState == 2) {//异步获取中，等待获取链接中退出，
                preloadCommand = 2;
                synchronized (preloadLock) {
                    if (preloadState == 2) {
                        try {
                            preloadLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                preloadIndex = index;
                preloadCommand = 0;
                synchronized (this) {
                    notifyAll();
                }
            }
        }

        @Override
        public void run() {
            preloadState = 1;
            while (preloadCommand != 3) {
                try {
                    if (preloadCommand == 0) {
                        BLog.d(TAG, "RUNNING index :" + preloadIndex);
                        preloadState = 2;
                        String url = preloadUrl.replaceAll("\\$\\{cid\\}", String.valueOf(preloadCid))
                                .replaceAll("\\$\\{count\\}", String.valueOf(preloadIndex));
                        if (preloadStream != null) {
                            IOUtils.closeQuietly(preloadStream);
                        }
                        preloadStream = MaskHttpClient.openStream(url, gzip, rangeStart);
                        int n = 0;
                        while (preloadStream == null && ++n < 3) {
                            if (preloadCommand != 0) {
                                break;
                            }
                            BLog.d(TAG, "RUNNING retry :" + n);
                            preloadStream = MaskHttpClient.openStream(url, gzip, rangeStart);
                        }
                        if (preloadCommand == 0) {
                            preloadCommand = 1;
                        }
                        BLog.d(TAG, "RUNNING complete index:" + preloadIndex);
                        synchronized (preloadLock) {
                            preloadState = 1;
                            preloadLock.notifyAll();
                        }
                    }
                    if (preloadCommand != 3) {
                        synchronized (this) {
                            wait();
                        }
                    }
                } catch (Exception e) {
                }
            }
            preloadState = 0;
        }
    }
}
