/*
 * Reads a subtitle JSON stream on a shared background executor and turns each cue into a
 * VisibilityLayer danmaku. Each danmaku is passed to the listener and kept in a synchronized list.
 * setSource must run before reload. reload stops the previous parse when the track's input stream
 * has changed and then starts a new one. A generation counter and the volatile stopped flag let an
 * older task see that it was stopped or replaced, so it returns early. The raw bytes are also
 * gathered in the track's outputStream, which is created on first use.
 */
package tv.danmaku.danmaku.subititle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;

import master.flame.danmaku.danmaku.model.ContentContext;
import app.core.VisibilityLayer;
import app.core.SubtitleTrack;
import app.core.DanmakuExecutor;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.utils.FastJsonUtils;
import com.bilibili.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import tv.danmaku.android.log.BLog;

public class SubtitleParser {

	/**
	 * Starts true, so a parser that has never run counts as stopped. It is set false only when a
	 * task is submitted.
	 */
	private volatile boolean stopped = true;
	private InputStream inputStream;
	private SubtitleTrack dataSource;
	private SubtitleListener listener;

	private final List<BaseDanmaku> danmakus = Collections.synchronizedList(new ArrayList<>());
	private FutureTask<Void> parseTask;
	/**
	 * Bumped by each startParse. A task captures the value when it is created and stops once the
	 * two no longer match.
	 */
	private volatile int generation;
	private float textSize = 14;
	private int padding = 3;

	private void startParse() {
        if (listener != null)
            listener.onStart();
        // Bumped before the task is built, so the new task's taskGeneration equals the current
        // value and any older task sees a mismatch.
        generation++;
        ParseStreamTask parseStreamTask = new ParseStreamTask();
        this.parseTask = new FutureTask<>(parseStreamTask);
        // Cleared before execute so the new task does not return at its first check.
        this.stopped = false;
        DanmakuExecutor.INSTANCE.getExecutor().execute(parseTask);
    }

    public interface SubtitleListener {
        void onDanmaku(VisibilityLayer danmaku);

        void onStart();
    }

	public Collection<BaseDanmaku> getDanmakus() {
		// Returns a snapshot copy, so callers can iterate it while a task keeps adding to the live
		// list.
		List<BaseDanmaku> result = new ArrayList<>(danmakus.size());
		result.addAll(danmakus);
		return result;
	}

	public void reload() {
		// Identity comparison: if the track still holds the same stream object, nothing restarts.
		// For example, two reload calls with no new stream start only one parse.
		if (this.inputStream == dataSource.inputStream)
			return;
		try {
			// Waits for the old task instead of interrupting it. Because stopParse sets stopped
			// first, that wait ends at the task's next check.
			stopParse(true);
			inputStream = dataSource.inputStream;
			if (inputStream != null) {
				startParse();
			}
		} catch (Throwable throwable) {
			BLog.e("DanmakuSubtitleParser", "parse error:" + throwable.toString());
		}
	}

	public void setSource(SubtitleTrack mediaData, SubtitleListener listener) {
		dataSource = mediaData;
		this.listener = listener;
	}

	/**
	 * With waitForTask true this waits for the running task, and with false it interrupts it. The list is
	 * cleared in both cases, even when no task exists.
	 */
	public void stopParse(boolean waitForTask) {
        if (parseTask != null && !parseTask.isDone()) {
            try {
                // Set before get(), so the running task returns at its next isStopped check rather
                // than reading to the end.
                stopped = true;
                if (waitForTask) {
                    parseTask.get();
                } else {
                    // cancel(true) interrupts the worker thread. The stopped flag also ends the
                    // task at its next check.
                    parseTask.cancel(true);
                }
            } catch (Exception e) {
                BLog.e("DanmakuSubtitleParser", "stopParse e:" + e.toString());
            }
        }
        danmakus.clear();
    }

    private class ParseStreamTask implements Callable<Void> {

        /**
         * Initialized when startParse constructs the task, which is after generation was bumped.
         */
        private final int taskGeneration = generation;

        private boolean isStopped() {
            return stopped || taskGeneration != generation;
        }

        @Override
        public Void call() throws Exception {
            try {
                InputStream inputStream = dataSource.inputStream;
                // The track's buffer is created once and then reused, and this read appends to
                // whatever it already holds.
                if (dataSource.outputStream == null) {
                    dataSource.outputStream = new ByteArrayOutputStream();
                }
                ByteArrayOutputStream baos = dataSource.outputStream;
                byte[] bArr = new byte[1024];
                // A read exception ends the loop silently, and parsing goes on with the bytes
                // gathered so far.
                try {
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        } else if (isStopped()) {
                            return null;
                        } else {
                            baos.write(bArr, 0, read);
                        }
                    }
                } catch (Exception e2) {
                    // ignored
                } finally {
                    // Runs on every exit path, including the early return inside the loop.
                    IOUtils.closeQuietly(inputStream);
                }

                if (isStopped()) {
                    return null;
                }
                // Decodes the buffer as UTF-8. A result that is not a JSON object, such as a
                // top-level array, produces no danmaku.
                Object parse = FastJsonUtils.parse(baos.toString("UTF-8"));
                if (parse instanceof JSONObject) {
                    SubtitleModel subtitleModel = ((JSONObject) parse).toJavaObject(SubtitleModel.class);

                    for (SubtitleItemModel itemModel : subtitleModel.body) {
                        if (isStopped()) {
                            return null;
                        }
                        // Duration in milliseconds, truncated by the cast. For example, a cue from
                        // 1.5 to 4.0 gives (4.0 - 1.5) * 1000 = 2500, and setTime below gets 1500.
                        VisibilityLayer danmaku = new VisibilityLayer(new ContentContext((long) ((itemModel.to - itemModel.from) * 1000)));
                        SpannableString spannableString = new SpannableString(itemModel.content);
                        // Puts a half-transparent black box (alpha 0x7F) behind the whole cue
                        // text, using the padding in effect at this moment.
                        spannableString.setSpan(new SubtitleBackgroundSpan(0x7F000000, padding), 0, itemModel.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        danmaku.text = spannableString;
                        danmaku.padding = 5;
                        danmaku.priority = 1;
                        danmaku.setTime((long) (itemModel.from * 1000));
                        danmaku.textSize = textSize;
                        danmaku.textColor = Color.WHITE;
                        // Called on the executor thread, before the danmaku is added to the list.
                        if (listener != null)
                            listener.onDanmaku(danmaku);
                        danmakus.add(danmaku);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and the task still completes normally, so get() in stopParse
                // does not throw for them.
                BLog.e("DanmakuSubtitleParser", "ParseStreamTask e:" + e.toString());
            }
            return null;
        }
    }

    public SubtitleTrack getDataSource() {
        return dataSource;
    }

    public boolean isEmpty() {
        return danmakus.isEmpty();
    }

    public void cancelParse() {
        // Interrupts the running task instead of waiting for it.
        stopParse(false);
    }

    /**
     * Read as each cue is built, so a change affects only cues created afterward.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Read as each cue is built, so a change affects only cues created afterward.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    // Draws a colored box behind the centered text of each line
    public static class SubtitleBackgroundSpan implements LineBackgroundSpan {

        private int color;
        private Rect bounds;
        private int padding;

        public SubtitleBackgroundSpan(int color, int padding) {
            this.color = color;
            this.padding = padding;
            // A single Rect is reused for every line drawn.
            this.bounds = new Rect();
        }

        @Override
        public void drawBackground(Canvas canvas, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
            // The width of this line's text, measured with the current paint.
            int textWidth = Math.round(p.measureText(text, start, end));

            // The paint's color is saved here and restored below, so the text itself is still
            // drawn in its own color.
            int paintColor = p.getColor();
            // Half the space left over beside the text. For example, with right - left = 300 and
            // textWidth = 200, left2 is 50 and the box spans from 50 - padding to 250 + padding.
            int left2 = (right - left - textWidth) / 2;
            bounds.set(left2 - padding, top, left2 + textWidth + padding, bottom);

            p.setColor(color);
            canvas.drawRect(bounds, p);
            p.setColor(paintColor);
        }
    }
}
