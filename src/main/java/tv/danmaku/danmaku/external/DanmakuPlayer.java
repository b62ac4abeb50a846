/*
 * Wraps a danmaku engine behind a player API whose engine is created only after config has been
 * called. Until then, listeners, mask settings, subtitles, margins and loaded documents wait in
 * pending fields, and prepareEngine replays them. Danmaku and subtitles are fetched through a
 * DanmakuLoader, whose callbacks post their results back with HandlerThreads. A danmaku result is
 * applied only if it still belongs to the item most recently passed to loadDanmaku. Playback time
 * comes from an internal PlaybackClock that works forward from the last set time and speed, and
 * the engine reads it through timeProvider.
 */
package tv.danmaku.danmaku.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.CommentEvent;
import app.core.DanmakuLoader;
import app.core.DisplayUtils;
import app.core.MaskProvider;
import app.core.PlaybackProxy;
import app.core.SubtitleTrack;
import app.core.TaskRecord;

import com.alibaba.fastjson.JSON;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.neuron.api.Neurons;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import tv.danmaku.android.log.BLog;
import tv.danmaku.danmaku.DanmakuDocument;
import tv.danmaku.danmaku.DanmakuPlayerDFM;
import tv.danmaku.danmaku.DanmakuParser;
import tv.danmaku.danmaku.external.comment.CommentItem;

public class DanmakuPlayer implements DanmakuLoader.DanmakuCallback, DanmakuLoader.SubtitleCallback {

    public static String TAG = "DanmakuPlayer";

    /**
     * View the engine is bound to. It is null after unbindContainer, in which case loadDanmaku
     * stops the engine and snapshots return null.
     */
    @Nullable
    ViewGroup container;
    /**
     * Set by config and replaced by updateDanmakuParams, but only handed to the engine when
     * prepareEngine creates it.
     */
    DanmakuParams params;
    DanmakuPlayerDFM engine;
    /**
     * Document last applied by applyDocument; addDanmaku appends local comments to it.
     */
    DanmakuDocument currentDocument;
    /**
     * Item whose document was last applied; its avid, sessionId and isHighLineMode are copied into
     * the engine info before each prepare.
     */
    DanmakuItem lastStartItem;
    /**
     * Item most recently requested by loadDanmaku; loader results for any other item are dropped.
     */
    private DanmakuItem currentItem;
    private SubtitleTrack pendingSubtitle;
    /**
     * prepareEngine does nothing until config has set this.
     */
    private boolean configured = false;


    private PlaybackClock clock = new PlaybackClock();
    private long duration = 0;

    /**
     * Second argument handed to bindView and attachTo together with the container.
     */
    private Boolean containerFlag;

    private DanmakuLoader loader = new DanmakuLoader();
    private Point screenSize;

    /**
     * Document that finished loading before the engine existed; prepareEngine prepares it and then
     * clears it.
     */
    private DanmakuDocument pendingDocument;
    /**
     * Key of the loaded item; the engine reports shown counts under it when the item changes or
     * the player is released.
     */
    private String currentKey;
    /**
     * Result of the last isLargeDisplay check; onSizeChanged notifies the engine only when this
     * flips.
     */
    private boolean largeDisplay = true;
    private String pendingMask;
    private Boolean pendingMaskEnable;

    private Boolean pendingDebug;
    private IDanmakuView.OnDanmakuClickListener pendingClickListener;
    /**
     * Offsets are stored even when the engine exists, so a replay in prepareEngine uses the latest
     * values.
     */
    private float clickOffsetX;
    private float clickOffsetY;
    private IDanmakuListener pendingListener;
    private Rect pendingVirtualMargins;
    /**
     * viewPort and maskMatrix are written by updateMaskDrawLocation and read by
     * maskLocationProvider.
     */
    private RectF viewPort = new RectF();

    private Matrix maskMatrix = new Matrix();
    /**
     * Clock jumps larger than this, in clock units, make setTimestamp ask the engine to seek; the
     * constructor may override it from remote config.
     */
    private int seekThreshold = 200;
    private boolean filterReportEnabled = true;
    /**
     * The engine gets this provider only through a WeakReference, so this field is what keeps it
     * alive for as long as the player lives.
     */
    private MaskProvider maskLocationProvider = new MaskProvider() {
        @Override
        public void getMaskLocation(RectF rect, Matrix out) {
            rect.set(viewPort);
            out.set(maskMatrix);
        }
    };
    /**
     * Engine's view of playback: the position comes from the clock, and a speed of zero counts as
     * paused.
     */
    private PlaybackProxy timeProvider = new PlaybackProxy() {
        @Override
        public long getCurrentPosition() {
            return clock.now();
        }

        @Override
        public void init() {

        }

        @Override
        public boolean isPaused() {
            return clock.getSpeed() == 0;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    };


    public DanmakuPlayer() {
        try {
            // If either config lookup or the integer parse throws, the threshold falls back to
            // 200, while any report flag already read is kept.
            Boolean enabled = ConfigManager.ab().get("enable_dfm_filter_report", Boolean.TRUE);
            if (enabled != null) {
                filterReportEnabled = enabled.booleanValue();
            }
            String clockChangeThreshold = ConfigManager.config().get("danmaku.clock_change_seek_threshold", "200");
            if (!TextUtils.isEmpty(clockChangeThreshold)) {
                seekThreshold = Integer.parseInt(clockChangeThreshold);
            }
        } catch (Exception e) {
            BLog.i(TAG, "clockChangeSeekThreshold e " + e);
            seekThreshold = 200;// default
        }
    }

    public void bindContainer(ViewGroup container, Boolean aot) {
        this.container = container;
        this.containerFlag = aot;
        // An existing engine is detached first and then attached to the new container.
        if (engine != null) {
            engine.detachView();
            engine.attachTo(container, aot);
        }
    }

    public DanmakuPlayer unbindContainer() {
        container = null;
        if (engine != null) {
            engine.detachView();
        }
        return this;
    }

    @MainThread
    public void config(@NonNull DanmakuParams params) {
        this.params = params;
        // The flag must be set before prepareEngine, which returns early otherwise; once the
        // engine exists, later calls only replace params.
        configured = true;
        prepareEngine();
    }

    @MainThread
    public void loadSubtitle(@Nullable String key) {
        BLog.i(TAG, "load subtitle " + key);
        // A non-null key loads asynchronously and ends in onSubtitleComplete; a null key clears
        // the engine's subtitle at once. After release the loader is null, so nothing is loaded.
        if (key != null) {
            if (loader != null) {
                loader.loadSubtitle(key, this);
            }
        } else {
            if (engine != null) {
                engine.setSubtitle(null);
            }
        }
    }

    /**
     * Before the engine exists the URL waits in pendingMask; prepareEngine applies it only if it
     * is non-null.
     */
    public void loadMask(@Nullable String url) {
        if (engine == null) {
            pendingMask = url;
        } else {
            engine.setMaskUrl(url);
        }
    }

    @MainThread
    public void loadDanmaku(@Nullable DanmakuItem item, String key) {
        BLog.i(TAG, "load loadDanmaku " + item);
        // Shown counts for the previous item are reported before currentKey is overwritten.
        if (currentKey != null && engine != null) {
            engine.reportShownCount(currentKey);
        }

        currentKey = item == null ? null : key;
        currentItem = item;
        // With no item, or no container to supply a Context, playback stops, the view is
        // invalidated and the loader is cancelled. currentItem is already updated, so a late
        // result for an older item fails the check in applyDocument.
        if (item == null || container == null) {
            if (engine != null) {
                engine.stop();
                engine.invalidateView();
            }
            if (loader != null) {
                loader.cancel();
            }
            return;
        }

        // Old danmaku are cleared at once; the new document arrives later through
        // onDanmakuComplete.
        if (engine != null) {
            engine.clearDanmakus();
        }
        if (loader != null) {
            loader.loadDanmaku(container.getContext(), item, false, this);
        }

    }

    /**
     * Small drifts only re-anchor the clock, while larger jumps also make the engine seek. With
     * seekThreshold 200 and the clock at 5000, setting 5150 (delta 150) only re-anchors, but 5300
     * (delta 300) calls seekTo(5000, 5300).
     */
    public void setTimestamp(long time) {
        long startTime = clock.now();
        // engine is read once, so the null check and the seek use the same reference.
        DanmakuPlayerDFM dm = engine;
        long delta = time - startTime;
        if (dm != null && Math.abs(delta) > seekThreshold) {
            BLog.i(TAG, "setTimestamp delta " + delta);
            dm.seekTo(startTime, time);
        }
        clock.setTime(time);
    }

    public long getTimestamp() {
        return clock.now();
    }

    public void setSpeed(float speed) {
        float oldS = clock.getSpeed();
        // clock.setSpeed re-anchors at the current position first, so the time that passed at the
        // old speed is kept.
        clock.setSpeed(speed);
        if (engine != null && speed != oldS) {
            BLog.d(TAG, "setSpeed:" + speed);
            engine.setVideoSpeed(speed);
            // Leaving speed 0 resumes the engine in a posted task. The engine is captured in a
            // local, so the task uses the instance current at this call even if release later
            // clears the field.
            if (oldS == 0) {
                DanmakuPlayerDFM finalEngine = engine;
                HandlerThreads.runOn(0, () -> resumeEngine(finalEngine));
            }
        }
    }

    public float getSpeed() {
        return clock.getSpeed();
    }

    /**
     * Static and given the engine explicitly, so the posted task never reads the engine field.
     */
    private static void resumeEngine(DanmakuPlayerDFM engine) {
        BLog.i(TAG, "setSpeed resume");
        engine.resumeDanmaku();
    }

    @MainThread
    public void setDanmakuVisibility(boolean visible) {
        if (engine != null) {
            if (visible) {
                engine.enableDanmaku();
            } else {
                engine.disableDanmaku();
            }
        }
    }

    /**
     * Reports false when no engine exists.
     */
    public boolean getDanmakuVisibility() {
        if (engine != null) {
            return engine.isDanmakuEnabled();
        }
        return false;
    }

    /**
     * Ignored until the engine exists; options are not kept for later the way listeners and
     * margins are.
     */
    @MainThread
    public <T> void setDanmakuOption(DanmakuConfig.DanmakuOptionName name, T... params) {
        if (engine != null) {
            engine.setOption(name, params);
        }
    }

    /**
     * The debug flag is applied as mask inversion; before the engine exists it waits in
     * pendingDebug for prepareEngine.
     */
    public void setDebug(boolean debug) {
        if (engine == null) {
            pendingDebug = debug;
        } else {
            engine.setMaskInverted(debug);
        }
    }

    public void setMaskEnable(boolean enabled) {
        if (engine == null) {
            pendingMaskEnable = enabled;
        } else {
            engine.setMaskEnabled(enabled);
        }
    }

    /**
     * On the first call after config, creates and configures the engine, then replays every value
     * that was kept while it was missing. Once engine is set, the whole body is skipped.
     */
    private void prepareEngine() {
        if (!configured) {
            return;
        }
        if (engine == null) {
            // Registers this player with DanmakuLikeHelper so that like toggles can invalidate
            // this engine's view.
            DanmakuLikeHelper.bindPlayer(this);
            engine = new DanmakuPlayerDFM();
            engine.setMaskProvider(new WeakReference<>(maskLocationProvider));
            engine.bindView(container, containerFlag);
            engine.configure(params, timeProvider);

            // A document that loaded before the engine existed is prepared now, after
            // lastStartItem's values are copied into the engine info the same way applyDocument
            // does.
            if (pendingDocument != null) {
                if (lastStartItem != null) {
                    BLog.i(TAG, "prepare: set lastStartItem");
                    engine.getEngineInfo().startTime = lastStartItem.avid;
                    engine.getEngineInfo().name = lastStartItem.sessionId;
                    engine.getEngineInfo().setPaused(lastStartItem.isHighLineMode);
                }
                BLog.i(TAG, "prepare: start tmpDanmakuDocument");
                engine.prepare(pendingDocument);
                pendingDocument = null;
            }
            if (pendingSubtitle != null) {
                engine.setSubtitle(pendingSubtitle);
                pendingSubtitle = null;
            }
            if (pendingMask != null) {
                engine.setMaskUrl(pendingMask);
                pendingMask = null;
            }
            // Mask enable and debug are replayed through their setters, which reach the engine now
            // that it is set.
            if (pendingMaskEnable != null){
                setMaskEnable(pendingMaskEnable);
            }
            if (pendingDebug != null){
                setDebug(pendingDebug);
            }
            if (this.pendingListener != null) {
                setOnDanmakuListener(this.pendingListener);
                this.pendingListener = null;
            }
            if (this.pendingClickListener != null) {
                this.setOnDanmakuClickListener(this.pendingClickListener, this.clickOffsetX, this.clickOffsetY);
                this.pendingClickListener = null;
            }
            if (this.pendingVirtualMargins != null) {
                setVirtualMargins(this.pendingVirtualMargins.left, this.pendingVirtualMargins.top, this.pendingVirtualMargins.right, this.pendingVirtualMargins.bottom);
                this.pendingVirtualMargins = null;
            }
            // Without a container no size sync happens. Otherwise the engine gets the current size
            // and whether it is small, using the same rule as onSizeChanged.
            ViewGroup box = this.container;
            if (box == null) {
                return;
            }
            // resync
            this.largeDisplay = this.isLargeDisplay(box.getContext(), box.getWidth(), box.getHeight());
            engine.onPlayerSizeChanged(!this.largeDisplay, box.getWidth(), box.getHeight());

        }
    }

    /**
     * A display counts as large when the player covers more than 7/8 of the real screen area,
     * which is cached in screenSize on first use. On a 1920x1080 screen the limit is 2073600 * 7 /
     * 8 = 1814400, so a 1920x1000 player (1920000) is large and a 1280x720 one (921600) is not.
     */
    private boolean isLargeDisplay(Context ctx, int width, int height) {
        if (this.screenSize == null) {
            this.screenSize = DisplayUtils.getRealScreenSize(ctx);
        }
        int current = width * height;
        int screen = this.screenSize.x * this.screenSize.y;
        return current > screen * 7 / 8;
    }


    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero or negative sizes are ignored. The engine is notified only when the large/small
        // result flips, not on every resize.
        if (w > 0 && h > 0) {
            if (engine != null && (w != oldw || h != oldh)
            ) {
                ViewGroup box = this.container;
                if (box != null) {
                    boolean newLarge = this.isLargeDisplay(box.getContext(), w, h);
                    if (this.largeDisplay != newLarge) {
                        this.largeDisplay = newLarge;
                        this.engine.onPlayerSizeChanged(!this.largeDisplay, w, h);
                    }
                }
            }
            BLog.i(TAG, "onSizeChanged: w:" + w + " h:" + h);
        }
    }

    /**
     * Without an engine the comment is dropped and is not added to the document either.
     */
    public void addDanmaku(CommentItem item) {
        if (engine != null) {
            engine.appendComment(item);
            DanmakuDocument document = this.currentDocument;
            if (document != null) {
                document.appendDanmaku(item);
            }
        }
    }

    public void deleteComments(List<CommentItem> comments) {
        DanmakuPlayerDFM e = this.engine;
        if (e != null) {
            e.removeComments(comments);
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE and GONE, pauses the engine.
     */
    public void onVisibilityChanged(int visibility) {
        BLog.i(TAG, "onVisibilityChanged " + visibility);
        if (engine != null) {
            if (visibility == View.VISIBLE) {
                engine.showAndResume();
            } else {
                engine.pause();
            }
        }
    }

    public void alpha(float alpha) {
        if (container != null) {
            container.setAlpha(alpha);
        }
    }

    /**
     * Before the engine exists the listener waits in pendingListener; a later call replaces it.
     */
    public void setOnDanmakuListener(final IDanmakuListener listener) {
        if (engine != null) {
            engine.setListener(listener);
        } else {
            this.pendingListener = listener;
        }
    }

    /**
     * State listeners are not kept: a call made before the engine exists has no effect.
     */
    public void setOnDanmakuStateListener(IDanmakuView.DanmakuStateListener listener) {
        if (engine != null) {
            engine.setOnStateListener(listener);
        }
    }

    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener listener, float offsetX, float offsetY) {
        if (engine != null) {
            engine.setOnDanmakuClickListener(listener, offsetX, offsetY);
        } else {
            this.pendingClickListener = listener;
        }
        this.clickOffsetX = offsetX;
        this.clickOffsetY = offsetY;
    }

    /**
     * Before the engine exists the margins are stored as a Rect and replayed by prepareEngine.
     */
    public void setVirtualMargins(int left, int top, int right, int bottom) {
        if (engine != null) {
            engine.setPadding(left, top, right, bottom);
        } else {
            this.pendingVirtualMargins = new Rect(left, top, right, bottom);
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Reports the final shown count, releases the engine and cancels the loader. Because loader
     * becomes null, later loadDanmaku and loadSubtitle calls skip loading.
     */
    @MainThread
    public void release() {
        if (this.engine != null) {
            this.engine.reportShownCount(currentKey);
            this.engine.release();
            this.engine = null;
        }
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    /**
     * From API 26 the container is drawn straight into a new bitmap. Older versions copy the
     * drawing cache, because destroyDrawingCache runs before returning, and fall back to drawing
     * when no cache is produced.
     */
    @MainThread
    private Bitmap captureBitmap() {
        if (container == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return captureView();
        } else {
            container.setDrawingCacheEnabled(true);
            container.buildDrawingCache();
            Bitmap cache = container.getDrawingCache();
            Bitmap bmp = null;
            if (cache != null) {
                bmp = Bitmap.createBitmap(cache);
            } else {
                bmp = captureView();
            }
            container.destroyDrawingCache();
            return bmp;
        }
    }

    @MainThread
    private Bitmap captureView() {
        if (container == null) {
            return null;
        }
        // The bitmap takes the container's current size; Bitmap.createBitmap throws if the width
        // or height is zero.
        Bitmap bmp = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        container.draw(canvas);
        return bmp;
    }

    /**
     * On the main looper the capture runs inline. On any other thread it is posted, and the caller
     * blocks on this object's monitor until captureAndNotify publishes the bitmap.
     */
    public Bitmap snapshot() {
        if (container == null) {
            return null;
        }
        long s = System.nanoTime();
        Bitmap bmp = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bmp = captureBitmap();
        } else {
            // The flag is reset before posting, so the wait loop cannot see a result from an
            // earlier snapshot.
            snapshotDone = false;
            HandlerThreads.runOn(0, this::captureAndNotify);

            synchronized (this) {
                try {
                    // The loop re-checks the flag, which covers spurious wakeups and a notify that
                    // fires before wait starts. An interrupt ends the wait, and whatever
                    // snapshotBitmap then holds, possibly null, is returned.
                    while (!snapshotDone) {
                        wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            bmp = snapshotBitmap;
            // Cleared so the player keeps no reference to the returned bitmap.
            snapshotBitmap = null;
        }
        BLog.d(TAG, " snapshot time cost:" + (System.nanoTime() - s) / 1000 / 1000);
        return bmp;
    }


    /**
     * Hand-off between captureAndNotify and a waiting snapshot call; volatile so the waiting
     * thread sees the writes.
     */
    private volatile Bitmap snapshotBitmap;
    private volatile boolean snapshotDone;

    private void captureAndNotify() {
        snapshotBitmap = captureBitmap();
        synchronized (this) {
            snapshotDone = true;
            this.notifyAll();
        }
    }

    /**
     * Scales the full snapshot to w by h, so a 1920x1080 capture with 960x540 requested uses a
     * scale of 0.5 on both axes. The unscaled bitmap is recycled unless createBitmap returned that
     * same object.
     */
    public Bitmap snapshot(int w, int h) {
        long s = System.nanoTime();
        Bitmap bmp = snapshot();
        if (bmp == null) {
            return null;
        }
        Matrix mat = new Matrix();
        mat.postScale((float) w / bmp.getWidth(), (float) h / bmp.getHeight());
        // scale the whole snapshot to the requested size
        Bitmap outBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
        if (outBmp != bmp) {
            bmp.recycle();
        }
        BLog.d(TAG, " snapshot with size time cost:" + (System.nanoTime() - s) / 1000 / 1000);
        return outBmp;
    }

    public int left() {
        return container == null ? 0 : container.getLeft();
    }

    public int top() {
        return container == null ? 0 : container.getTop();
    }

    public int right() {
        return container == null ? 0 : container.getRight();
    }

    public int bottom() {
        return container == null ? 0 : container.getBottom();
    }

    public int getWidth() {
        return container == null ? 0 : container.getWidth();
    }

    /**
     * Adds the item to the engine's hovered set; resumeDanmaku removes it again.
     */
    public void hoverDanmaku(BaseDanmaku danmaku) {
        if (engine != null) {
            engine.addHovered(danmaku);
        }
    }

    public void resumeDanmaku(BaseDanmaku danmaku) {
        if (engine != null) {
            engine.removeHovered(danmaku);
        }
    }

    /**
     * Only the engine's mark changes here; DanmakuLikeHelper.likeDanmaku sets the flag on the item
     * itself.
     */
    public void setLikeDanmaku(BaseDanmaku danmaku, boolean liked) {
        if (engine != null) {
            engine.markDanmaku(danmaku, liked);
        }
    }

    public void setDisplayLikedDamkauId(String id) {
        if (engine != null) {
            engine.setFontName(id);
        }
    }

    public void updateSubtitleDrawRect(int paddingBottom) {
        if (engine != null) {
            engine.setPaddingOffset(paddingBottom);
        }


    }

    public void updateDanmakuViewPort(@NonNull RectF rect) {
        if (engine != null) {
            engine.setViewport(rect);
        }
    }

    /**
     * Values are copied into viewPort and maskMatrix, which maskLocationProvider hands to the
     * engine on request; a null argument leaves the previous value in place.
     */
    public void updateMaskDrawLocation(RectF rect, Matrix out) {
        if (rect != null) {
            this.viewPort.set(rect);
        }
        if (out != null) {
            this.maskMatrix.set(out);
        }
    }

    public void setSubtitlePaddingBottom(int bottom) {
        if (engine != null) {
            engine.setBottomMargin(bottom);
        }
    }

    /**
     * A failed load stops the engine and resets its counts only if the item is still current. A
     * successful result is posted to applyDocument.
     */
    @Override
    public void onDanmakuComplete(DanmakuItem item, @Nullable DanmakuDocument document) {
        if (document == null) {
            if (engine != null && this.currentItem == item) {
                engine.stop();
                engine.resetDanmakuCount();
            }
            BLog.e(TAG, "danmaku resolve failed " + item);
            return;
        }
        BLog.i(TAG, "danmaku resolve suc " + item);
        HandlerThreads.runOn(0, () -> applyDocument(item, document));

    }

    /**
     * Drops results for items replaced by a later loadDanmaku. Otherwise it stops the engine,
     * resets its counts, copies the item's values into the engine info and prepares the document.
     * With no engine yet, the document waits in pendingDocument.
     */
    private void applyDocument(DanmakuItem item, DanmakuDocument document) {
        if (this.currentItem != item) {
            BLog.i(TAG, "danmaku onDanmakuComplete " + item + "is invalid");
            return;
        }
        BLog.i(TAG, "danmaku onDanmakuComplete " + item);
        lastStartItem = item;
        currentDocument = document;
        DanmakuPlayerDFM dm = engine;
        if (dm != null) {
            dm.stop();
            dm.resetDanmakuCount();
            dm.getEngineInfo().startTime = lastStartItem.avid;
            dm.getEngineInfo().name = lastStartItem.sessionId;
            dm.getEngineInfo().setPaused(lastStartItem.isHighLineMode);
            dm.prepare(document);
        } else {
            BLog.i(TAG, "start later");
            this.pendingDocument = document;
        }
    }

    /**
     * Only the stored params change; the engine is not reconfigured here.
     */
    public void updateDanmakuParams(@Nullable DanmakuParams params1) {
        if (params1 == null) {
            return;
        }
        this.params = params1;

    }

    /**
     * Returns null, not an empty map, when no engine exists.
     */
    public Map<String, Long> getDanmakuShownMap() {
        return engine != null ? engine.getShownCountByFrom() : null;
    }

    public long getDanmakuShownCount() {
        return engine != null ? engine.getShownCount() : 0;
    }

    /**
     * The count comes from the engine's parser and is 0 when either one is missing.
     */
    public long getDanmakuPullCount() {
        if (engine != null) {
            DanmakuParser danmakuParser = engine.getParser();
            if (danmakuParser != null) {
                return danmakuParser.getmDanmakuCount();
            }
        }
        return 0;
    }

    /**
     * A failure is only logged; a successful track is posted to applySubtitle.
     */
    @Override
    public void onSubtitleComplete(String url, SubtitleTrack document) {
        if (document == null) {
            BLog.e(TAG, "danmaku subtitle resolve failed url:" + url);
            return;
        }
        BLog.i(TAG, "danmaku subtitle resolve suc url:" + url);
        HandlerThreads.runOn(0, () -> applySubtitle(document));

    }

    /**
     * Without an engine the track waits in pendingSubtitle until prepareEngine runs.
     */
    private void applySubtitle(SubtitleTrack document) {
        if (engine != null) {
            engine.setSubtitle(document);
        } else {
            pendingSubtitle = document;
        }
    }

    public void resetDanmakuCount() {
        if (engine != null) {
            engine.resetDanmakuCount();
        }
    }

    public void addDanmaku(CommentEvent event) {
        if (engine != null) {
            engine.onRemoteComment(event);
        }
    }

    public TaskRecord getInfo() {
        return engine != null ? this.engine.getEngineInfo() : null;
    }

    public IDanmakuView getDanmakuView() {
        if (engine == null) {
            return null;
        }
        return engine.getDanmakuView();
    }

    /**
     * Returns an empty list, not null, when no engine exists.
     */
    public List<CommentItem> getCurrentActivedItems() {
        return engine != null ? engine.collectVisibleComments() : new ArrayList<>();
    }

    /**
     * Returns false when no engine exists.
     */
    public boolean simulateClickEvent(float x, float y, boolean touchDown) {
        if (engine == null) {
            return false;
        }
        return engine.simulateClick(x, y, touchDown);
    }

    public void simulateTouchDownEvent(float x, float y) {
        if (engine == null) {
            return;
        }
        engine.simulateTouchDown(x, y);
    }

    /**
     * The position is anchorTime plus the real milliseconds since baseTime times speed. After
     * setTime(1000) at speed 1.5, 2000 ms later now() gives 1000 + 3000 = 4000; at speed 0 it
     * stays at the anchor.
     */
    private static class PlaybackClock {
        private long baseTime = 0;
        private long anchorTime = 0;
        private float speed = 0;

        /**
         * Speed starts at 0 and anchorTime at 0, so now() reads 0 until a time or speed is set.
         */
        PlaybackClock() {
            baseTime = SystemClock.elapsedRealtime();
        }

        /**
         * Anchors at the current position before changing speed, so the progress already made is
         * not rescaled.
         */
        void setSpeed(float speed) {
            anchorTime = now();
            baseTime = SystemClock.elapsedRealtime();
            this.speed = speed;
        }

        void setTime(long time) {
            anchorTime = time;
            baseTime = SystemClock.elapsedRealtime();
        }

        long now() {
            return anchorTime + (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }

        float getSpeed() {
            return this.speed;
        }
    }

    /**
     * Sends render statistics only when the report flag is on and the view has loaded items; param
     * must be non-null. filtered_ratio is the sum of the filtered map's counts divided by the
     * loaded count, so 50 filtered of 200 loaded gives 0.25.
     */
    public void reportRenderDetail(long ctype, long seasonId, long avid, long epid, DanmakuParams param, Rect rect) {
        if (this.engine != null && filterReportEnabled) {
            IDanmakuView dansView = this.engine.getDanmakuView();
            if (dansView != null) {
                int total = dansView.getLoadedItemCount();
                Map<Integer, Integer> filterMap = dansView.getFilteredMap();
                if (total > 0 && filterMap != null) {
                    int filterCount = 0;
                    Collection<Integer> filterCounts = filterMap.values();
                    for (Integer i : filterCounts) {
                        filterCount += i.intValue();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("loaded_count", Integer.toString(total));
                    map.put("shown_count", Integer.toString(dansView.getShownItemCount()));
                    map.put("filtered_ratio", Float.toString(filterCount * 1.0f / total));
                    map.put("filtered_json", JSON.toJSONString(filterMap));
                    map.put("cid", Long.toString(ctype));
                    map.put("seasonid", Long.toString(seasonId));
                    map.put("avid", Long.toString(avid));
                    map.put("epid", Long.toString(epid));
                    map.put("screen_domain", Float.toString(param.getDanmakuScreenDomain()));
                    map.put("text_scale", Float.toString(param.getDanmakuTextSizeScaleFactor()));
                    map.put("danmaku_duration", Float.toString(param.getDanmakuDuration()));
                    // view_size is added only when a rect is given, formatted as width*height.
                    if (rect != null) {
                        map.put("view_size", (rect.width() + "*") + rect.height());
                    }
                    Neurons.trackT(false, "ott.danmaku.render_detail", map, 1);
                }
            }
        }
    }
}
