/*
 * Loads a subtitle document in the background and turns each subtitle line into a timed danmaku
 * with a shaded background. After set supplies the document and listener, parse starts a task only
 * when the document hands out a non-null stream that differs from the last one. The task copies
 * the stream into the document's cache buffer, parses it as JSON into a SubtitleModel and builds
 * one VisibilityLayer per body item. Each item goes to the listener and into a list guarded by its
 * own lock, which callers read as a copy. A volatile flag checked between chunks and items lets
 * stopParse and release end the task early, and stopParse also empties the list.
 */
package tv.danmaku.videoplayer.core.danmaku.subtitle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.utils.c;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.droid.thread.d;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

import app.core.VisibilityLayer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.ContentContext;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.danmaku.DanmakuParser;
import tv.danmaku.videoplayer.core.danmaku.IDanmakuDocument;

public class DanmakuSubtitleParser {
    private static final String TAG = "DanmakuSubtitleParser";

    /**
     * Parse tasks are submitted here; after release shuts it down, a later parse fails inside
     * execute and is only logged by the catch in parse.
     */
    private ExecutorService mSingleExecutor = d.w("DanmakuParser");

    /**
     * Starts true and is cleared just before a task is submitted; stopParse raises it again, and
     * it is volatile because the worker thread polls it while other threads write it.
     */
    private volatile boolean cancelFlag = true;
    private IDanmakuDocument mDanmakuDocument;
    /**
     * The stream given to the last parse call, compared by identity so the same stream is not
     * parsed twice.
     */
    private InputStream mCurrentStream;
    private FutureTask<Void> mLastParseTask;
    private OnParseListener mListener;
    /**
     * Written by the worker thread and read by callers; every access except the emptiness check
     * locks on the list itself.
     */
    private final List<BaseDanmaku> mParsedDanmakus = new ArrayList<>();

    /**
     * Read each time an item is built, so a new size or padding only affects items built
     * afterwards.
     */
    private float mDanmakuTextSize = 14;
    private int mDanmakuBgPadding = 3;

    /**
     * Must run before parse, which dereferences the document without a null check.
     */
    public void set(IDanmakuDocument document, OnParseListener listener) {
        mDanmakuDocument = document;
        mListener = listener;
    }

    public IDanmakuDocument getDocument() {
        return mDanmakuDocument;
    }

    public boolean isParsedDanmakusEmpty() {
        return mParsedDanmakus.isEmpty();
    }

    public Collection<BaseDanmaku> getParsedDanmakus() {
        // The size is read outside the lock and only sizes the copy; the copy itself is made under
        // the lock, so callers can iterate it while parsing continues.
        List<BaseDanmaku> danmakuList = new ArrayList<>(mParsedDanmakus.size());
        synchronized (mParsedDanmakus) {
            danmakuList.addAll(mParsedDanmakus);
        }
        return danmakuList;
    }

    private void asyncParseStream() {
        // Stops any earlier task and empties the list first so items from two streams never mix;
        // the listener hears onSwitchParse before the new task exists.
        stopParse(true);

        if (mListener != null) {
            mListener.onSwitchParse();
        }
        mLastParseTask = new FutureTask<>(new ParseStreamTask());
        // Must be cleared before execute, or the new task would stop at its first check.
        cancelFlag = false;
        mSingleExecutor.execute(mLastParseTask);
    }

    private DanmakuParser.Tracer2 getTracer() {
        return mDanmakuDocument.getDanmakuParserTracer();
    }

    public void setTextSize(float textSize) {
        mDanmakuTextSize = textSize;
    }

    public void setBgPadding(int bgPadding) {
        mDanmakuBgPadding = bgPadding;
    }

    private class ParseStreamTask implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            try {
                InputStream in = mDanmakuDocument.getInputStream();
                ByteArrayOutputStream out = mDanmakuDocument.getCacheOutputStream();
                // Copies in 1024-byte chunks and checks the cancel flag after each read, so a stop
                // takes effect within one chunk.
                byte[] buf = new byte[1024];
                int len;
                try {
                    while ((len = in.read(buf)) != -1) {
                        if (cancelFlag) {
                            return null;
                        }
                        out.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    // read errors are ignored; whatever was cached so far gets parsed
                } finally {
                    IOUtils.closeQuietly(in);
                }
                // Catches a stop that arrived after the last read or during a read that threw.
                if (cancelFlag) {
                    return null;
                }

                JSONObject emitterConfig;
                // The whole cache buffer is decoded as UTF-8; if c.a returns anything other than a
                // JSONObject, no items are built but the finish event is still traced.
                String json = out.toString("UTF-8");
                Object jsonObject = c.a(json);
                if (jsonObject instanceof JSONObject) {
                    emitterConfig = (JSONObject) jsonObject;
                    SubtitleModel subtitle = emitterConfig.toJavaObject(SubtitleModel.class);
                    // A missing body throws here; the outer catch logs it and traces the exception
                    // event instead of the finish event.
                    for (SubtitleItemModel item : subtitle.body) {
                        if (cancelFlag) {
                            return null;
                        }
                        // Both times are multiplied by 1000 and the fraction is cut off; from 1.5
                        // and to 4.0 give a duration of 2500 and, below, a start time of 1500.
                        long duration = (long) ((item.to - item.from) * 1000);
                        VisibilityLayer danmaku = new VisibilityLayer(new ContentContext(duration));

                        String content = item.content;
                        Spannable content2 = new SpannableString(content);
                        // Semi-transparent black with alpha 0x7f, drawn behind the whole text.
                        content2.setSpan(new PaddingBackgroundColorSpan(0x7f000000, mDanmakuBgPadding), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        danmaku.text = content2;
                        danmaku.padding = 5;
                        danmaku.priority = 1;
                        danmaku.setTime((long) (item.from * 1000));
                        danmaku.textSize = mDanmakuTextSize;
                        danmaku.textColor = 0xffffffff;
                        // The listener runs on the worker thread and sees each item before it is
                        // added to the list.
                        if (mListener != null) {
                            mListener.onParseItem(danmaku);
                        }

                        synchronized (mParsedDanmakus) {
                            mParsedDanmakus.add(danmaku);
                        }
                    }
                }

                // Also reached when the JSON was not an object; cancelled runs return earlier and
                // trace nothing.
                DanmakuParser.Tracer2 tracer = getTracer();
                if (tracer != null) {
                    tracer.onEvent("danmaku_parse_real_finish");
                }
            } catch (Exception e) {
                BLog.e(TAG, "ParseStreamTask e:" + e.toString());
                DanmakuParser.Tracer2 tracer = getTracer();
                if (tracer != null) {
                    tracer.onEvent("danmaku_subtitle_parse_exception", e.toString());
                }
            }
            return null;
        }
    }

    public void parse() {
        // A repeat call does nothing while the document returns the same stream, including when
        // both are null.
        if (mCurrentStream == mDanmakuDocument.getInputStream()) {
            return;
        }
        try {
            mCurrentStream = mDanmakuDocument.getInputStream();
            // available() may throw, which is why it sits inside the try; a null stream logs size
            // 0 and starts no task.
            BLog.i(TAG, "parse input size:" + (mCurrentStream == null ? 0 : mCurrentStream.available()));
            if (mCurrentStream != null) {
                asyncParseStream();
            }
        } catch (Throwable e) {
            BLog.e(TAG, "parse error:" + e.getMessage());
        }
    }

    public void stopParse(boolean waitForFinish) {
        // isCancelled stays false for a task that already completed, so such a task is cancelled
        // again and its result fetched, which returns at once.
        if (mLastParseTask != null && !mLastParseTask.isCancelled()) {
            cancelFlag = true;
            mLastParseTask.cancel(true);
            if (waitForFinish) {
                try {
                    mLastParseTask.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (CancellationException e) {
                    // the task was cancelled above, so there is no result to wait for
                }
            }
        }
        // Runs whether or not a task existed, so the parsed items are always dropped.
        synchronized (mParsedDanmakus) {
            mParsedDanmakus.clear();
        }
    }

    public void release() {
        // Does not wait; the running task ends at its next flag check and the executor accepts no
        // new tasks.
        stopParse(false);
        if (mSingleExecutor != null) {
            mSingleExecutor.shutdown();
        }
    }

    public static class PaddingBackgroundColorSpan implements LineBackgroundSpan {
        private int mBackgroundColor;
        private int mPadding;
        /**
         * Reused on every draw call so drawing allocates nothing.
         */
        private Rect mBgRect;

        public PaddingBackgroundColorSpan(int bgColor, int padding) {
            mBackgroundColor = bgColor;
            mPadding = padding;
            mBgRect = new Rect();
        }

        @Override
        public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
            int width = Math.round(p.measureText(text, start, end));
            // Offset that centres the text within right - left; a 200-wide line with 120 of text
            // gives 40, so with padding 3 the rect spans 37 to 163.
            int paddingX = (right - left - width) / 2;
            // The paint is shared with text drawing, so its colour is saved here and restored
            // after the rectangle.
            int paintColor = p.getColor();

            // background centred on the text, widened by the padding on both sides
            mBgRect.set(paddingX - mPadding, top, paddingX + width + mPadding, bottom);
            p.setColor(mBackgroundColor);
            c.drawRect(mBgRect, p);

            p.setColor(paintColor);
        }
    }

    public interface OnParseListener {
        void onSwitchParse();

        void onParseItem(p danmaku);
    }
}
