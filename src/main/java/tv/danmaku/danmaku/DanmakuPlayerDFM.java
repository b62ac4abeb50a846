/*
 * Drives a bullet-comment overlay on a video. It creates a DanmakuView or DanmakuSurfaceView in a
 * host ViewGroup, copies user preferences from DanmakuParams into one shared DanmakuConfig3
 * engine, and gives the view a parser built over a DanmakuDocument. The expected order is bindView
 * (or attachTo), then configure, then prepare. The draw callback installed by configure then
 * starts the view and sets isPrepared, which gates appending, seeking and comment collection.
 * Masks, subtitles and per-source exposure counts hang off that callback, and stop or release tear
 * the pieces down.
 */
package tv.danmaku.danmaku;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.core.CommentEvent;
import app.core.DanmakuConfigIds;
import app.core.DanmakuDrawer;
import app.core.DanmakuSettings;
import app.core.DrawableResources2;
import app.core.FontLoader;
import app.core.LiveDanmakuTimer;
import app.core.MaskProvider;
import app.core.PlaybackProxy;
import app.core.QualityScales;
import app.core.SegmentedDanmakuSource;
import app.core.Stopwatch;
import app.core.StringIds2;
import app.core.SubtitleTrack;
import app.core.TaskRecord;
import app.core.VisibilityLayer;

import bolts.Task;

import com.bilibili.base.BiliContext;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.commons.StringUtils;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.blconfig.Contract;
import com.bilibili.okretro.ServiceGenerator;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;

import master.flame.danmaku.controller.DanmakuFilter;
import master.flame.danmaku.controller.DrawCallback;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.TimedConfig;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;

import tv.danmaku.android.log.BLog;
import tv.danmaku.danmaku.external.DanmakuConfig;
import tv.danmaku.danmaku.external.DanmakuLikeHelper;
import tv.danmaku.danmaku.external.DanmakuParams;
import tv.danmaku.danmaku.external.IDanmakuListener;
import tv.danmaku.danmaku.external.comment.CommentItem;
import tv.danmaku.videoplayer.core.danmaku.service.ExposureService;
import tv.danmaku.danmaku.subititle.SubtitleParser;

public class DanmakuPlayerDFM implements View.OnLayoutChangeListener {

    /**
     * Both checks must pass: the remote flag, read with a FALSE default, and an API level of O
     * (26) or higher. attachTo also requires its isBlock argument before it picks the
     * surface-backed view.
     */
    public static boolean useSurfaceView() {
        return ConfigManager.ab().get("chronos_danmaku_use_surface_view_v3", Boolean.FALSE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * prepare moves state to PREPRING, stop to STOPED and release to RELEASED. startPlayback acts
     * only in PREPRING, and setMaskUrl and setSubtitle push their changes only in PREPRING or
     * PLAYING.
     */
    public enum PlayerState {
        IDEL,
        PREPRING,
        PLAYING,
        STOPED,
        RELEASED
    }

    /**
     * Bridges SubtitleParser output into the view. Lines arriving before startPlayback has set
     * isPrepared are dropped, and onStart clears every type 101 item so that a reloaded track does
     * not pile on top of the old one.
     */
    private SubtitleParser.SubtitleListener subtitleListener = new SubtitleParser.SubtitleListener() {
        @Override
        public void onDanmaku(VisibilityLayer visibilityLayer) {
            if (danmakuView == null || visibilityLayer == null || !isPrepared) {
                return;
            }
            danmakuView.addDanmaku(visibilityLayer);
        }

        @Override
        public void onStart() {
            if (danmakuView != null) {
                danmakuView.removeDanmakusByType(101);
            }
        }
    };

    /**
     * An absent value falls back to TRUE, so the saveLayer and mask drawing in the draw callback
     * run only when the remote config explicitly returns false.
     */
    public DanmakuPlayerDFM() {
        Contract<Boolean> contract = ConfigManager.ab();
        Boolean defaultValue = Boolean.TRUE;
        Boolean disabled = contract.get("disable_danmaku_layer", defaultValue);
        this.isLayerDisabled = disabled != null ? disabled : defaultValue;
    }

    /**
     * Carries a seek's endpoints. timestamp records the creation time so that seekDanmaku can log
     * how long the request waited; retry appears only in that log line.
     */
    private static class SeekRequest {
        public int retry;
        public long from;
        public long to;
        public long timestamp;

        public SeekRequest(long from, long to) {
            this.from = from;
            this.to = to;
            this.timestamp = System.currentTimeMillis();
        }
    }

    private int horizontalPadding;
    private boolean isLayerDisabled;
    private IDanmakuView danmakuView;
    private DanmakuParams danmakuParams;
    private boolean isFullScreen;
    /**
     * Holds the configured scroll duration divided by 8 and is combined with videoSpeed in
     * updateSpeed.
     */
    private float durationFactor;
    /**
     * Wall-clock time of the last segment fetch attempt, used by fetchDanmakuSegment to space out
     * fetches by cacheWindow milliseconds.
     */
    private long lastFetchTime;
    private WeakReference<MaskProvider> maskProvider;
    private RectF maskRect;
    private Matrix maskMatrix;
    private ViewGroup container;
    private WeakReference<View> maskAnchor;
    /**
     * Type 100 items that have been shown. The callback's a() drops them again once they leave the
     * screen or move far enough left.
     */
    private List<BaseDanmaku> specialDanmakus = new ArrayList<>();
    private Float textScale = null;
    private int containerWidth = 0;
    private boolean isDanmakuEnabled = true;
    private float sizeScale = 1.0f;
    private float videoSpeed = 1.0f;
    private boolean isMaskInverted = false;
    private DanmakuParser parser;
    private DanmakuDocument dataSource;
    private boolean suspended = false;
    private PlayerState state = PlayerState.IDEL;
    private boolean isMaskEnabled = false;
    private PlaybackProxy playerAdapter;
    private IDanmakuListener listener;
    private String maskUrl;
    private DanmakuMaskTask maskRenderer;
    /**
     * Both flags are volatile so that a write made on one thread is visible to timer and draw
     * callbacks on another.
     */
    private volatile boolean isPaused;
    private volatile boolean isPrepared;
    private SubtitleTrack subtitleTrack;
    private SubtitleParser subtitleManager;
    /**
     * Counts shown items of types 1, 4, 5 and 6. reportShownCount sends it and resets it to zero
     * for on-demand video.
     */
    private volatile long shownCount = 0;
    /**
     * Created lazily on the first counted item that has a non-empty dmFrom, so getShownCountByFrom
     * returns null until then.
     */
    private ConcurrentHashMap<String, Long> shownCountByFrom = null;

    private RectF viewport = null;
    private DanmakuConfig3 engine = new DanmakuConfig3();

    private final TaskRecord reportInfo = new TaskRecord();
    private float strokeWidth = 3.5f;
    private float subtitleScale = 1.0f;
    private float danmakuScale = 1.0f;
    private int alpha = 230;
    private long pausedTime = 0;
    /**
     * A value of -1 means no margin has been set; attachTo reapplies the stored margin only when
     * it is zero or more.
     */
    private int bottomMargin = -1;
    private int shownDanmakuCount = 0;
    private float subtitleTextSize = 16.0f;
    private int subtitleMargin = 3;
    private int defaultPadding = 15;
    private int padding = 15;

    /**
     * The fixed keys resolve to bundled drawables through the container's context, so they only
     * load while a container is attached. Any other key is treated as a URL and downloaded.
     */
    private DrawableLoader drawableLoader = new DrawableLoader(new DrawableLoader.Source() {
        @Override
        public Drawable load(String key) throws Exception {
            if ("airborne".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.ic_danmaku_airborne_dfm);
            }
            if ("thumb_up".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.player_icon_danmaku_recommanded);
            }
            if ("high_like_thumb_up".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.player_icon_highlikeddanmaku_recommanded);
            }
            if ("high_thumb_up_plus_one".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danmaku_like);
            }
            if ("high_thumb_up_head".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danmaku_head);
            }
            if ("high_thumb_up_tail".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danmaku_tail);
            }
            if ("high_thumb_up_static".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danamku_static);
            }
            if ("high_thumb_up_head_left".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danmaku_head_left);
            }
            if ("high_thumb_up_tail_left".equals(key)) {
                return container.getContext().getResources().getDrawable(DrawableResources2.icon_popular_danmaku_tail_left);
            }
            // try-with-resources closes the network stream even when decoding throws, and the
            // exception propagates to DrawableLoader.
            BLog.i("DanmakuPlayerDFM", "start download img:" + key);
            try (InputStream inputStream = new URL(key).openStream()) {
                return Drawable.createFromStream(inputStream, key);
            }
        }
    });

    /**
     * Registered under the key "9999" in configure. Its b() rewrites the item's text through
     * applyDanmakuSpans and always returns false, so its only effect is on that text.
     */
    private DanmakuFilter<Integer> spanProcessor = new DanmakuFilter<Integer>() {

        @Override
        public void a(Integer num) {
        }

        @Override
        public boolean b(BaseDanmaku danmaku, int index, int totalShown, Stopwatch stopwatch, boolean fromCache, DanmakuConfig3 config) {
            applyDanmakuSpans(danmaku);
            return false;
        }
    };

    private float density = 1.0f;

    /**
     * Keeps the user's weight threshold in userWeight, which starts at 0. Items below it are
     * marked through a bit in mFilterParam rather than through the return value, which is always
     * false.
     */
    private DanmakuFilter<Integer> weightFilter = new DanmakuFilter<Integer>() {
        public Integer userWeight = 0;

        @Override
        public void a(Integer num) {
            BLog.i("DanmakuPlayerDFM", "setDanmakuFilterLevel:" + num);
            userWeight = num;
        }

        @Override
        public boolean b(BaseDanmaku danmaku, int index, int totalShown, Stopwatch stopwatch, boolean fromCache, DanmakuConfig3 config) {
            if (danmaku == null) {
                return false;
            }
            // The comparison is strict. With userWeight 5, an item of weight 3 gets the bit OR-ed
            // in, while an item of weight 5 or higher is left alone.
            if (userWeight > danmaku.weight) {
                BLog.d("DanmakuPlayerDFM", "filter danmaku weight:" + danmaku.weight + " user weight:" + userWeight + " " + danmaku.text);
                danmaku.mFilterParam |= 65536;
            }
            return false;
        }
    };

    /**
     * Installed only for live mode. Once an item is removed, its Spanned text, which may carry
     * ImageSpans holding drawables, is nulled; plain String text is kept.
     */
    private DanmakuDrawer.Listener textCleaner = new DanmakuDrawer.Listener() {
        @Override
        public void onRemoved(BaseDanmaku danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = null;
            }
        }

        @Override
        public void onDisplayed(BaseDanmaku danmaku, boolean z) {
        }
    };
    private final Rect blockPadding = new Rect(0, 0, 0, 0);
    /**
     * Minimum spacing in milliseconds between two segment fetch attempts, read once when the
     * object is built.
     */
    private final int cacheWindow = DanmakuSettings.Companion.getFetchInterval();

    /**
     * Live items are dropped while the view is not shown, and are also
     * appended to the data source. For the user's own items, actions and spans are applied only
     * outside live mode.
     */
    private void appendDanmaku(CommentItem commentItem, boolean isLive) {
        // Returns without effect until the view reports prepared, and also when the parser or
        // player adapter is missing, as they are before prepare or after release.
        IDanmakuView iDanmakuView = this.danmakuView;
        if (commentItem == null || this.parser == null || this.playerAdapter == null || iDanmakuView == null || !iDanmakuView.isPrepared()) {
            return;
        }

        // A live item that arrives while the view is hidden is neither shown nor stored.
        if (isLive && !iDanmakuView.isShown()) {
            return;
        }

        // Live items are stored in the document before display so that collectVisibleComments can
        // return them later. A JSON failure is only logged, and the item is still shown.
        if (isLive && this.dataSource != null) {
            try {
                this.dataSource.append(commentItem);
            } catch (JSONException e) {
                BLog.e("DanmakuPlayerDFM", "append danmaku error : " + e.getMessage());
            }
        }
        BaseDanmaku danmaku = this.parser.createDanmaku(commentItem, 0, false);
        if (danmaku != null) {
            // Scheduling the item 500 ms after the view's current time lets it enter on the next
            // frames instead of at a time already passed.
            danmaku.setTime(iDanmakuView.getCurrentTime() + 500);
            danmaku.isLive = isLive;
            // The sender's own items get priority 1 and a fixed underline color. The parser's
            // action and the spans are added only in non-live mode.
            if (commentItem.mSentFromMe) {
                danmaku.priority = 1;
                danmaku.underlineColor = -16711936;
                if (!isLive) {
                    this.parser.parseDanmakuAction(commentItem.action, danmaku);
                    applyDanmakuSpans(danmaku);
                }
            }
            iDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Adds image spans from two tags. When tag 2002 is present, the text gets a trailing space and
     * the "airborne" drawable, sized from the item's text size, replaces that space. When tag 2003
     * holds a String, that string is the drawable key and the image covers the whole text.
     */
    private void applyDanmakuSpans(BaseDanmaku baseDanmaku) {
        if (baseDanmaku.getTag(2002) != null) {
            CharSequence text = baseDanmaku.text;

            // 防止重复添加
            if (!(text instanceof SpannableString)) {
                // For the text "hi", this builds "hi " and places the span at [2, 3), exactly over
                // the appended space.
                SpannableString spanned = new SpannableString(text + " ");
                Drawable drawable = this.drawableLoader.obtainDrawable((int) baseDanmaku.textSize, "airborne");
                if (!(drawable == null || text == null)) {
                    spanned.setSpan(new ImageSpan(drawable), text.length(), text.length() + 1, 0);
                    baseDanmaku.text = spanned;
                    // An underline color of 0 is treated as unset and takes the text color, so an
                    // underline chosen earlier, such as the sender's own, is kept.
                    if (baseDanmaku.underlineColor == 0) {
                        baseDanmaku.underlineColor = baseDanmaku.textColor;
                    }
                }
            }
        }

        Object tag = baseDanmaku.getTag(2003);
        if (tag instanceof String) {
            CharSequence text = baseDanmaku.text;
            // Because the first branch already produced a SpannableString, an item carrying both
            // tags ends up with only the trailing airborne image.
            if (!(text instanceof SpannableString)) { // 是图片弹幕都走这个分支

                BLog.i("DanmakuPlayerDFM", "obtainDrawable because of picture dm");
                // A size of 0 is passed here, unlike the text-size-based size used for the
                // airborne icon. When the drawable is not available yet, the text stays plain and
                // the filter tries again on a later pass.
                Drawable drawable = this.drawableLoader.obtainDrawable(0, (String) tag);
                if (!(drawable == null || text == null)) {
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    SpannableString spanned = new SpannableString(text);
                    spanned.setSpan(imageSpan, 0, text.length(), 0);
                    baseDanmaku.text = spanned;
                }
            }
        }
    }

    /**
     * Reads danmakuParams without a null check, so configure must have stored them first. A block
     * level of -1 keeps the previous threshold; a disabled recommendation unregisters the filter
     * entirely.
     */
    private void applyRecommendFilter() {
        if (danmakuParams.isDanmakuRecommandEnable()) {
            int danmakuBlockLevel = danmakuParams.getDanmakuBlockLevel();
            if (danmakuBlockLevel != -1) {
                this.weightFilter.a(danmakuBlockLevel);
            }
            this.engine.registerFilter(this.weightFilter);
        } else {
            this.engine.unregisterFilter(this.weightFilter);
        }
    }

    /**
     * A domain above 1, which clampScreenDomain produces as 2, means the whole screen with overlap
     * prevention off for types 1, 4, 5 and 6. Any domain of 1 or less keeps overlap prevention on.
     */
    private void applyScreenDomain(float domain) {
        if (domain > 1.0f) {
            this.engine.setScreenDomain(1.0f);
            setScrollTypesVisible(false);
        } else {
            this.engine.setScreenDomain(domain);
            setScrollTypesVisible(true);
        }
        BLog.d("DanmakuPlayerDFM", "apply screen domain " + domain);
    }

    /**
     * Expects objArr[0] to be an Integer top padding. It runs on a posted handler because
     * setOption may be called off the UI thread.
     */
    private void applyTopDistance(Object[] objArr) {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.setPadding(0, (Integer) objArr[0], 0, 0);
            invalidateView();
        }
    }

    /**
     * Reuses an existing view when it has one and only builds a new one otherwise. The application
     * context is used, so the view does not hold the activity.
     */
    public void attachTo(@NonNull ViewGroup viewGroup, Boolean isBlock) {
        Context context = viewGroup.getContext();
        if (context == null) {
            return;
        }
        this.containerWidth = viewGroup.getWidth();
        this.container = viewGroup;
        if (this.danmakuView == null || this.danmakuView.getView() == null) {
            if (useSurfaceView() && isBlock) {
                BLog.i("DanmakuPlayerDFM", "danmakuSurfaceView");
                this.danmakuView = new DanmakuSurfaceView(context.getApplicationContext());
            } else {
                BLog.i("DanmakuPlayerDFM", "danmakuView");
                this.danmakuView = new DanmakuView(context.getApplicationContext());
            }
        }

        View view = this.danmakuView.getView();
        if (view == null) {
            return;
        }

        // Removing the view first keeps it from being added twice when the same container is
        // attached again.
        if (viewGroup.indexOfChild(view) >= 0) {
            viewGroup.removeView(view);
        }
        // Both -1 arguments are MATCH_PARENT, so the overlay covers the whole container.
        viewGroup.addView(view, new ViewGroup.LayoutParams(-1, -1));
        // The margin is posted so that it is reapplied after the view has received layout params
        // from the parent.
        if (this.bottomMargin >= 0) {
            view.post(() -> DanmakuPlayerDFM.this.reapplyBottomMargin());
        }
    }

    /**
     * Matches visible items whose tag, as a string, equals the comment's remote id ignoring case.
     * A match has its text emptied, is hidden and loses its drawing cache, so it disappears
     * without being removed from the engine.
     */
    private void blockDanmakuOnScreen(CommentItem commentItem) {
        if (this.danmakuView == null) {
            return;
        }

        IDanmakus currentVisibleDanmakus = this.danmakuView.getCurrentVisibleDanmakus();
        if (currentVisibleDanmakus != null && !currentVisibleDanmakus.isEmpty()) {
            currentVisibleDanmakus.forEach(new IDanmakus.d<BaseDanmaku>() {
                @Override
                public int a(BaseDanmaku danmaku) {
                    if (StringUtils.equalsIgnoreCase(commentItem.mRemoteDmId, String.valueOf(danmaku.tag))) {
                        danmaku.text = "";
                        danmaku.setVisibility(false);
                        danmaku.underlineColor = 0;
                        danmaku.priority = 0;
                        danmaku.cache = null;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Needs attachTo to have run, since it reads danmakuView and container. Reading PlaybackProxy
     * and DanmakuParams here fixes the engine's font, filters, timer, stroke and blocking rules
     * before prepare builds the parser.
     */
    public void configure(DanmakuParams danmakuParams, @NonNull PlaybackProxy dFMPlayerAdapter) {
        if (this.danmakuView == null) {
            return;
        }

        this.danmakuParams = danmakuParams;
        this.playerAdapter = dFMPlayerAdapter;
        // Updates a static shared by every instance: the base stroke width times the user's
        // scaling.
        DanmakuConfig.sDanmakuStrokenWidthScaled = DanmakuConfig.sDanmakuStrokenWidth * danmakuParams.getDanmakuStorkeWidthScaling();
        shownDanmakuCount = 0;
        this.playerAdapter.init();
        this.danmakuView.enableDanmakuDrawingCache(true);
        Context context = this.container.getContext();
        Typeface typeface = null;
        // Bold text gets slightly wider letter spacing, 0.08 versus 0.06. With no monospaced
        // option, typeface stays null.
        float letterSpacing = this.danmakuParams.isDanmakuTextStyleBold() ? 0.08f : 0.06f;
        if (this.danmakuParams.isDanmakuMonospaced()) {
            typeface = FontLoader.load(context, "fonts/danmaku.ttf");
            if (typeface != null) {
                BLog.i("DanmakuPlayerDFM", "load font danmaku.ttf");
            } else {
                BLog.w("DanmakuPlayerDFM", "failed to load font danmaku.ttf");
            }
        }
        this.strokeWidth = DanmakuConfig.sDanmakuStrokenWidth;
        this.engine.setTypeface(typeface, letterSpacing).setDuplicateMerging(this.danmakuParams.isDanmakuDuplicateMerging()).setAlpha(this.danmakuParams.getDanmakuAlphaFactor()).setBold(this.danmakuParams.isDanmakuTextStyleBold());
        updateVisibility();
        applyRecommendFilter();
        updateScreenDomain();
        // A duration of 12, for example, gives a factor of 1.5 through setDuration.
        setDuration(this.danmakuParams.getDanmakuDuration());
        this.engine.addFilter("9999", this.spanProcessor);
        // Live mode runs on a LiveDanmakuTimer and cleans span text on removal. Other modes run on
        // a timer that follows the player's position.
        if (this.danmakuParams.isRealTimeDanmaku()) {
            this.engine.setLiveTimer(new LiveDanmakuTimer(), this.textCleaner);
        } else {
            this.engine.setPlaybackTimer(new TimedConfig() {
                @Override
                public long getCurrentTime() {
                    // The field is copied to a local so that a concurrent release, which nulls
                    // playerAdapter, cannot cause a null dereference in the middle of the call.
                    PlaybackProxy adapter = playerAdapter;
                    long position = 0;
                    if (adapter != null) {
                        long time = adapter.getCurrentPosition();
                        if (time > 0) {
                            // Prefetch looks 10 s ahead. At position 355000 ms it asks for the
                            // segment holding 365000, while it is still inside the video's
                            // duration. A position of 0 or less reports 0 and fetches nothing.
                            long aheadPosition = 10000 + time;
                            if (aheadPosition < adapter.getDuration()) {
                                fetchDanmakuSegment(aheadPosition);
                            }
                            position = time;
                        }
                    }
                    return position;
                }

                @Override
                public int getPlayState() {
                    PlaybackProxy adapter = playerAdapter;
                    if (adapter != null) {
                        // Reports 1 when the adapter is paused or absent, and 2 otherwise.
                        return adapter.isPaused() ? 1 : 2;
                    }
                    return 1;
                }

                @Override
                public boolean isReady() {
                    return true;
                }
            });
        }
        float danmakuTextSizeScaleFactor = this.danmakuParams.getDanmakuTextSizeScaleFactor();
        setTextScale(danmakuTextSizeScaleFactor);
        updateDanmakuPadding(this.isFullScreen);
        // Non-live playback uses a fixed 0.8 instead of the user's scaling. Bold multiplies it by
        // about 1.1667, so non-live bold gets about 0.933 times strokeWidth.
        float danmakuStorkeWidthScaling = isRealTime() ? this.danmakuParams.getDanmakuStorkeWidthScaling() : 0.8f;
        if (this.danmakuParams.isDanmakuTextStyleBold()) {
            danmakuStorkeWidthScaling = danmakuStorkeWidthScaling * 1.1666666f;
        }
        this.engine.setStrokeStyle(2, this.strokeWidth * danmakuStorkeWidthScaling);
        // A non-empty user block list takes precedence, and the guest flag is then not touched
        // here. Otherwise guest blocking is set explicitly either way.
        if (!this.danmakuParams.getBlockUserIds().isEmpty()) {
            this.engine.setBlockedUsers(this.danmakuParams.getBlockUserIds().toArray(new String[this.danmakuParams.getBlockUserIds().size()]));
        } else if (this.danmakuParams.isDanmakuBlockGuest()) {
            this.engine.setBlockGuest(true);
        } else {
            this.engine.setBlockGuest(false);
        }
        // Passing -1 whitelists a single color, which is the state shouldBlock treats as colorful
        // blocking; an empty whitelist turns it off.
        if (this.danmakuParams.isDanmakuBlockColorful()) {
            this.engine.setColorWhiteList(-1);
        } else {
            this.engine.setColorWhiteList();
        }
        // Layout changes re-run the subtitle bottom padding, since that padding is a fraction of
        // the view height.
        this.danmakuView.getView().addOnLayoutChangeListener(this);
        this.danmakuView.setCallback(new DrawCallback() {
            @Override
            public void g() {
                // Posts startPlayback to handler 0 instead of starting inline from the callback.
                HandlerThreads.post(0, () -> startPlayback());
            }

            @Override
            public void e() {
            }

            @Override
            public void a(Stopwatch stopwatch) {
                // Prunes the special list each frame. With a width of 1080 and a paintWidth of
                // 200, an item is dropped once its left edge passes below 980, or as soon as it is
                // outside.
                Iterator<BaseDanmaku> it = specialDanmakus.iterator();
                while (it.hasNext()) {
                    BaseDanmaku next = it.next();
                    if (next.isOutside()) {
                        it.remove();
                        continue;
                    }
                    IDanmakuView view = danmakuView;
                    if (view != null && next.getLeft() < view.getWidth() - next.paintWidth / 2.0f) {
                        it.remove();
                    }
                }
            }

            private void startPlayback() {
                // Acts only on the first start after prepare. A callback arriving after stop or
                // release is ignored.
                if (state != PlayerState.PREPRING) {
                    return;
                }

                // The view starts at the player's current position, so a prepare in mid-video
                // lines up. Subtitles parsed before this point are added here, because onDanmaku
                // drops lines until isPrepared.
                if (danmakuView != null && playerAdapter != null && !isPaused) {
                    danmakuView.start(playerAdapter.getCurrentPosition());
                    if (subtitleManager != null && !subtitleManager.isEmpty()) {
                        danmakuView.addDanmakus(subtitleManager.getDanmakus());
                    }
                }

                // Set even when the start was skipped because of a pause; it unblocks
                // appendDanmaku's subtitle path, seekDanmaku and collectVisibleComments.
                isPrepared = true;
            }

            @Override
            public void h(Canvas canvas, long j) {
            }

            @Override
            public void f(int index, Canvas canvas, long j) {
                // Opens an offscreen layer for pass 0 so that b() can cut the mask out of the
                // comments already drawn. Its guard matches the restore in b(), which keeps save
                // and restore balanced.
                if (!isLayerDisabled && index == 0 && !isMaskInverted) {
                    canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null, 31);
                }
            }

            @Override
            public void b(int index, Canvas canvas, long j) {
                // After pass 0 the mask is drawn at the player's current time, then the layer
                // opened in f() is restored when the mask is not inverted.
                if (!isLayerDisabled && index == 0) {
                    PlaybackProxy dFMPlayerAdapter = playerAdapter;
                    if (dFMPlayerAdapter != null) {
                        drawMaskLayer(canvas, dFMPlayerAdapter.getCurrentPosition());
                    }
                    if (!isMaskInverted) {
                        canvas.restore();
                    }
                }
            }

            @Override
            public void d(BaseDanmaku baseDanmaku) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("danmakuShown:");
                stringBuilder.append(baseDanmaku == null ? "null" : (Object) baseDanmaku.text);
                BLog.d("DanmakuPlayerDFM", stringBuilder.toString());
                if (baseDanmaku != null && baseDanmaku.isHighLikedLiked()) {
                    BLog.i("DanmakuPlayerDFM", "highLikeDanamkuShown: " + baseDanmaku.text);
                }
                // The running total goes to the listener with each shown item and is reset to 0 in
                // configure.
                DanmakuPlayerDFM.this.shownDanmakuCount++;
                if (DanmakuPlayerDFM.this.listener != null) {
                    DanmakuPlayerDFM.this.listener.onDanmakuShown(DanmakuPlayerDFM.this.shownDanmakuCount, baseDanmaku);
                }
                if (baseDanmaku.getType() == 100) {
                    specialDanmakus.add(baseDanmaku);
                }
                // Only types 1, 4, 5 and 6 count toward exposure; items with a dmFrom are also
                // tallied per source.
                if (baseDanmaku.getType() == 1 || baseDanmaku.getType() == 6 || baseDanmaku.getType() == 5 || baseDanmaku.getType() == 4) {
                    DanmakuPlayerDFM.this.shownCount++;
                    if (!TextUtils.isEmpty(baseDanmaku.dmFrom)) {
                        if (DanmakuPlayerDFM.this.shownCountByFrom == null) {
                            DanmakuPlayerDFM.this.shownCountByFrom = new ConcurrentHashMap<String, Long>();
                        }
                        try {
                            Long previous = DanmakuPlayerDFM.this.shownCountByFrom.get(baseDanmaku.dmFrom);
                            if (previous == null) {
                                DanmakuPlayerDFM.this.shownCountByFrom.put(baseDanmaku.dmFrom, 1L);
                            } else {
                                DanmakuPlayerDFM.this.shownCountByFrom.put(baseDanmaku.dmFrom, previous + 1L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void c(BaseDanmaku baseDanmaku) {
            }
        });
    }

    /**
     * A live MaskProvider wins. When none is set, or it has been garbage-collected, the mask is
     * placed over the anchor view's bounds.
     */
    private void drawMaskLayer(Canvas canvas, long videoTime) {
        MaskProvider shared;
        WeakReference<MaskProvider> providerRef = this.maskProvider;
        if (providerRef == null) {
            shared = null;
        } else {
            shared = providerRef.get();
        }
        if (shared != null) {
            drawMaskWithProvider(canvas, videoTime, shared);
        } else {
            drawMaskOnAnchor(canvas, videoTime);
        }
    }

    @MainThread
    public void resumeDanmaku() {
        if (this.danmakuView != null) {
            this.danmakuView.resume();
            this.suspended = false;
        }
    }

    /**
     * Detaches from any previous container first, then derives density-based sizes. At density
     * 3.0, subtitleMargin becomes (int)(7.5 + 0.5) = 8 and padding becomes (int)(30 + 0.5) = 30.
     */
    public void bindView(ViewGroup viewGroup, Boolean isBlock) {
        detachView();
        if (viewGroup == null) {
            return;
        }
        Context context = viewGroup.getContext();
        if (context == null) {
            return;
        }
        attachTo(viewGroup, isBlock);
        DanmakuConfig.init(context.getApplicationContext());
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.density = displayMetrics.density;
        // Screens of 400 dpi or more get 2x danmaku and subtitle scales; all others get 1x.
        if (displayMetrics.densityDpi >= 400) {
            this.danmakuScale = 2.0f;
            this.subtitleScale = 2.0f;
        } else {
            this.danmakuScale = 1.0f;
            this.subtitleScale = 1.0f;
        }
        this.alpha = 230;
        this.subtitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, displayMetrics);
        this.subtitleMargin = (int) ((this.density * 2.5f) + 0.5f);
        this.padding = this.defaultPadding = (int) ((this.density * 10.0f) + 0.5f);
    }

    private void reapplyBottomMargin() {
        setBottomMargin(this.bottomMargin);
    }

    @WorkerThread
    private String prepareUrl(String url) {
        BiliContext.application();
        return url;
    }

    /**
     * Removes the view from its current parent but keeps it, so a later attachTo can reuse it.
     */
    public void detachView() {
        if (this.danmakuView != null && this.danmakuView.getView() != null) {
            View view = this.danmakuView.getView();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    @MainThread
    public void disableDanmaku() {
        this.isDanmakuEnabled = false;
        // Turns off every type in the engine while keeping danmakuParams, so enableDanmaku can
        // restore the user's per-type choices.
        this.engine.setBottomVisible(false).setScrollToRightVisible(false).setTopVisible(false).setScrollToLeftVisible(false).setOthersVisible(false).setSpecialVisible(false);
        updateVisibility();
    }

    @MainThread
    public void enableDanmaku() {
        this.isDanmakuEnabled = true;
        // Without params the flag is set but the engine and view visibility stay unchanged.
        if (this.danmakuParams == null) {
            return;
        }
        this.engine.setBottomVisible(!this.danmakuParams.isDanmakuBlockBottom()).setScrollToRightVisible(!this.danmakuParams.isDanmakuBlockToRight()).setTopVisible(!this.danmakuParams.isDanmakuBlockTop()).setScrollToLeftVisible(!this.danmakuParams.isDanmakuBlockToLeft()).setOthersVisible(true).setSpecialVisible(!this.danmakuParams.isDanmakuBlockSpecial());
        updateVisibility();
    }

    public boolean simulateClick(float x, float y, boolean isLongClick) {
        if (this.danmakuView == null) {
            return false;
        }
        return this.danmakuView.simulateClickEvent(x, y, isLongClick);
    }

    public void simulateTouchDown(float x, float y) {
        if (this.danmakuView != null) {
            this.danmakuView.simulateTouchDownEvent(x, y);
        }
    }

    /**
     * updateFontScale must run before updateTextSize, because updateTextSize reads sizeScale.
     */
    public void onPlayerSizeChanged(boolean fullScreen, int width, int height) {
        this.isFullScreen = fullScreen;
        this.containerWidth = width;
        if (this.parser != null) {
            this.parser.updateScreenSize(fullScreen, this.containerWidth);
        }
        if (this.engine != null) {
            updateScreenDomain();
            updateFontScale(width, height);
            updateTextSize();
            updateDanmakuPadding(fullScreen);
        }
    }

    private int getIntegerResource(Context context, int resId, int defaultValue) {
        Resources resources = context.getResources();
        if (resources == null) {
            return defaultValue;
        }
        return resources.getInteger(resId);
    }

    /**
     * Checks the engine's current visibility instead of danmakuParams, so blocks set later through
     * setOption are honored. Types 5, 4, 6 and 1 follow top, bottom, right-scrolling and
     * left-scrolling visibility; types 7 to 9 follow special visibility.
     */
    public boolean shouldBlock(CommentItem commentItem) {
        boolean topBlocked;

        if (engine.isTopVisible()) {
            topBlocked = false;
        }
        else {
            topBlocked = true;
        }

        boolean scrollToLeftBlocked;

        if (engine.isScrollToLeftVisible()) {
            scrollToLeftBlocked = false;
        }
        else {
            scrollToLeftBlocked = true;
        }

        boolean scrollToRightBlocked;

        if (engine.isScrollToRightVisible()) {
            scrollToRightBlocked = false;
        }
        else {
            scrollToRightBlocked = true;
        }

        boolean bottomBlocked;
        if (engine.isBottomVisible()) {
            bottomBlocked = false;
        }
        else {
            bottomBlocked = true;
        }

        boolean specialBlocked = !engine.isSpecialVisible();
        int type = commentItem.getCommentType();
        if (topBlocked && type == 5) {
            return true;
        }

        if (bottomBlocked && type == 4) {
            return true;
        }

        if (scrollToRightBlocked && type == 6) {
            return true;
        }

        if (scrollToLeftBlocked && type == 1) {
            return true;
        }

        if (specialBlocked && (type == 7 || type == 8 || type == 9)) {
            return true;
        }

        // Any non-empty color whitelist blocks every colorful comment, whatever the whitelisted
        // color.
        if (!engine.getColorWhiteList().isEmpty() && commentItem.isColorful()) {
            return true;
        }

        // The last check is membership of the publisher id in the engine's blocked user list.
        return engine.getBlockedUsers().contains(commentItem.mPublisherId);
    }

    @Override
    public void onLayoutChange(final View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Ignores layout passes that leave all four edges unchanged.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            if (this.danmakuParams == null) {
                return;
            }
            updateBlockBySubtitle(this.danmakuParams.isDanmakuBlockBySubtitle());
        }
    }

    private void updateBlockBySubtitle(boolean block) {
        if (this.danmakuView != null) {
            Rect rect = this.blockPadding;
            int bottomPadding = 0;
            if (block) {
                // The bottom 13.3 % is kept clear: a view height of 1080 gives (int)(143.64 + 0.5)
                // = 144 pixels.
                bottomPadding = (int) ((this.danmakuView.getHeight() * 0.133f) + 0.5f);
            }
            rect.bottom = bottomPadding;
            // Applies the same padding rectangle to types 1, 6, 5, 7 and 4; other fields of
            // blockPadding keep the values set by setPadding.
            this.engine.setPadding(1, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(6, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(5, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(7, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(4, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom);
        }
    }

    private void updateVisibility() {
        // An active subtitle track keeps the view shown even while danmaku are disabled, since
        // subtitles draw through the same view.
        if (this.isDanmakuEnabled || this.subtitleTrack != null) {
            if (this.danmakuView != null) {
                this.danmakuView.show();
            }
        } else if (this.danmakuView != null) {
            this.danmakuView.hide();
        }
    }

    /**
     * The value is stored before the view check, so attachTo can reapply it to a view created
     * later.
     */
    public void setBottomMargin(int x) {
        this.bottomMargin = x;

        IDanmakuView danmaku = this.danmakuView;
        View view = danmaku instanceof View ? danmaku.getView() : null;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = x;
                view.requestLayout();
            }
        }
    }

    public void setMaskUrl(String url) {
        // Only a different URL triggers a reload, and only while preparing or playing; setting
        // null while active cancels the current mask task through updateMask.
        if (this.maskUrl != url) {
            boolean changed = true;
            if (this.maskUrl == null) {
                this.maskUrl = url;
            } else if (this.maskUrl.equals(url)) {
                changed = false;
            }
            this.maskUrl = url;
            if (changed && (this.state == PlayerState.PREPRING || this.state == PlayerState.PLAYING)) {
                updateMask();
            }
        }
    }

    public void setSubtitle(SubtitleTrack subtitleTrack) {

        BLog.d("DanmakuPlayerDFM", "loadSubtitle: state " + this.state);
        this.subtitleTrack = subtitleTrack;
        // Outside PREPRING and PLAYING the track is only stored, and prepare loads it later
        // through updateSubtitle.
        if (this.state == PlayerState.PREPRING || this.state == PlayerState.PLAYING) {
            updateSubtitle();
        }
        if (this.danmakuView != null && this.danmakuView.isShown()) {
            updateVisibility();
        }
    }

    public void onRemoteComment(CommentEvent commentEvent) {
        handleRemoteComment(commentEvent, isRealTime());
    }

    private void handleRemoteComment(CommentEvent commentEvent, boolean isLive) {
        appendDanmaku(commentEvent.comment, isLive);
    }

    private void setTextScale(float scale) {
        this.textScale = scale;
    }

    /**
     * Applies one overlap-prevention setting to types 1, 6, 5 and 4 together.
     */
    private void setScrollTypesVisible(boolean overlappingPrevented) {
        HashMap<Integer, Boolean> hashMap = new HashMap<>();
        hashMap.put(1, overlappingPrevented);
        hashMap.put(6, overlappingPrevented);
        hashMap.put(5, overlappingPrevented);
        hashMap.put(4, overlappingPrevented);
        this.engine.setOverlappingPrevented(hashMap);
    }

    private void updateDanmakuPadding(Boolean fullScreen) {
        if (fullScreen != null) {
            // A null argument keeps the last horizontal padding. For a width of 1920 this gives
            // 192 in full screen (10 %) or 384 otherwise (20 %), applied to both sides of type
            // 101, with padding at the bottom.
            this.horizontalPadding = (int) ((this.containerWidth * (fullScreen ? 0.1f : 0.2f)) + 0.5f);
        }
        this.engine.setPadding(101, this.horizontalPadding, 0, this.horizontalPadding, this.padding);
    }

    private Void onMaskResolved(Task<String> task) throws Exception {
        // Cancelled, failed or empty results leave the mask task unprepared, so nothing is drawn.
        if (!(task.isCancelled() || task.isFaulted())) {
            String url = task.getResult();
            if (!TextUtils.isEmpty(url)) {
                BLog.i("DanmakuPlayerDFM", "Mask finalUrl" + url);
                if (this.maskRenderer != null) {
                    this.maskRenderer.prepare(url, 1, Long.MAX_VALUE, 1, 0.0f);
                }
            }
        }
        return null;
    }

    private String resolveMaskUrl() throws Exception {
        BLog.i("DanmakuPlayerDFM", "Mask originUrl" + this.maskUrl);
        return prepareUrl(this.maskUrl);
    }

    /**
     * Skipped entirely when mask download is blocked, which leaves any existing mask task running.
     */
    private void updateMask() {
        if (this.danmakuParams == null) {
            return;
        }
        if (!this.danmakuParams.isBlockDanmakuMaskDownload()) {
            if (this.maskUrl == null) {
                if (this.maskRenderer != null) {
                    this.maskRenderer.cancel();
                    this.maskRenderer = null;
                }
                return;
            }
            // Each call replaces the task so that a stale mask is never drawn after the URL
            // changes.
            if (this.maskRenderer != null) {
                this.maskRenderer.cancel();
                this.maskRenderer = null;
            }
            this.maskRenderer = new MaskDemuxTask();
            this.maskRenderer.setDrawEnabled(this.isMaskEnabled);
            // The URL is resolved on a background thread and the task is prepared on the UI
            // thread.
            Task.callInBackground(() -> DanmakuPlayerDFM.this.resolveMaskUrl()).continueWith(task -> DanmakuPlayerDFM.this.onMaskResolved(task), Task.UI_THREAD_EXECUTOR);
        }
    }

    private void setDuration(float duration) {
        // Only a change in the factor updates the engine; for example, 8 gives 1.0.
        float factor = duration / 8.0f;
        if (factor != this.durationFactor) {
            this.durationFactor = factor;
            BLog.d("DanmakuPlayerDFM", "setDanmakuDuration:" + this.durationFactor);
            updateSpeed();
        }
    }

    private void updateSpeed() {
        BLog.d("DanmakuPlayerDFM", "updateSpeed:" + (this.durationFactor / this.videoSpeed));
        // A factor of 1.5 at speed 2.0 sets a scroll factor of 0.75. A speed of 0 is skipped to
        // avoid dividing by zero.
        if (this.engine != null && this.videoSpeed != 0.0f) {
            this.engine.setScrollSpeedFactor(this.durationFactor / this.videoSpeed);
        }
    }

    public ArrayList<CommentItem> collectVisibleComments() {
        ArrayList<CommentItem> arrayList = new ArrayList<>();
        if (this.dataSource == null || this.dataSource.isEmpty() || !this.isPrepared) {
            return arrayList;
        }
        long currentTime = this.danmakuView == null ? 0 : this.danmakuView.getCurrentTime();
        // The window covers items that may still be on screen. At 30000 ms with a scroll duration
        // of 8000 it asks for 20000 to 31000; early times clamp the start at 0.
        Collection<Collection<CommentItem>> range = this.dataSource.getRange(Math.max(0L, (currentTime - this.engine.scrollDuration.value) - 2000L), currentTime + 1000);
        // Iterates while holding the document's comment map lock, because live appends modify that
        // map.
        synchronized (this.dataSource.getComments()) {
            Iterator<Collection<CommentItem>> it = range.iterator();
            while (it.hasNext()) {
                for (CommentItem element : it.next()) {
                    if (!shouldBlock(element)) {
                        arrayList.add(element);
                    }
                }
            }
        }
        // In live mode the returned items are marked consumed in the document.
        if (isRealTime()) {
            this.dataSource.markConsumed(arrayList);
        }
        return arrayList;
    }

    private void fetchDanmakuSegment(long position) {

        // Only documents flagged as new_danmaku or danmaku_v2 are segmented; any other document
        // returns at once.
        Object attribute = this.dataSource.getAttribute("new_danmaku");
        if (attribute == null || Boolean.FALSE.equals(attribute)) {
            Object v2Attribute = this.dataSource.getAttribute("danmaku_v2");
            if (v2Attribute == null || Boolean.FALSE.equals(v2Attribute)) {
                return;
            }
        }
        // 按 6 分钟一个分段计算
        long segment = (position / 360000L) + 1;
        // Rejects the non-positive segment numbers that a negative position would produce.
        if (segment <= 0) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // lastFetchTime moves forward even when the segment is found already loaded, so the
        // timer's per-frame calls trigger at most one check per cacheWindow.
        if (currentTimeMillis - this.lastFetchTime > this.cacheWindow) {
            this.lastFetchTime = currentTimeMillis;
            if (this.dataSource instanceof SegmentedDanmakuSource) {
                if (((SegmentedDanmakuSource) this.dataSource).getSegment(segment) != null) {
                    BLog.i("DanmakuPlayerDFM", "danmaku segment has been resolved");
                    return;
                }
                BLog.i("DanmakuPlayerDFM", "start fetch next danmaku segment");
                if (this.parser != null) {
                    this.parser.loadSegment(this.danmakuParams, segment);
                }
            }
        }
    }

    /**
     * Values above 1 map to 2, which applyScreenDomain reads as full screen without overlap
     * prevention; negative values map to 1; values from 0 to 1 pass through.
     */
    private float clampScreenDomain(float domain) {
        float clamped;
        if (domain > 1.0f) {
            clamped = 2.0f;
        }
        else if (domain < 0.0f) {
            clamped = 1.0f;
        } else {
            clamped = domain;
        }

        return clamped;
    }

    private void updateScreenDomain() {
        float a;
        if (this.danmakuParams != null) {
            float screenDomain = this.danmakuParams.getDanmakuScreenDomain();
            // A domain of 0 means the user chose a maximum count instead, which QualityScales
            // converts to a domain.
            if (screenDomain == 0.0f) {
                a = domainFromMaxOnScreen(this.danmakuParams.getDanmakuMaxOnScreen());
            } else {
                a = clampScreenDomain(screenDomain);
            }

            float min;
            // Full screen caps the domain at 0.75. A chosen 1.5 becomes 2 after clamping and then
            // 0.75, which keeps overlap prevention on.
            if (this.isFullScreen) {
                min = Math.min(a, 0.75f);
            } else {
                min = a;
            }
            applyScreenDomain(min);
        }
    }

    private float domainFromMaxOnScreen(int i) {
        return QualityScales.getScaleForQuality(i);
    }

    @Deprecated
    private int resolveMaxOnScreen(int max) {
        int value = max;
        // 150 is replaced by 0, and -1 by the integer config resource, which reads container and
        // so needs an attached view.
        if (value == 150) {
            value = 0;
        }

        if (value == -1) {
            value = getIntegerResource(this.container.getContext(), DanmakuConfigIds.config_danmaku_max_danmaku_on_screen, -1);
        }

        return value;
    }

    public <T> void setOption(DanmakuConfig.DanmakuOptionName danmakuOption, T... te) {
        switch (danmakuOption) {
            case BLOCK_TOP:
                // While danmaku are disabled, the type-visibility cases are ignored so that
                // disableDanmaku's all-off state holds; enableDanmaku later reapplies
                // danmakuParams.
                if (isDanmakuEnabled) {
                    engine.setTopVisible(!(Boolean) te[0]);
                    return;
                }
                return;
            case BLOCK_BOTTOM:
                if (isDanmakuEnabled) {
                    engine.setBottomVisible(!(Boolean) te[0]);
                    return;
                }
                return;
            case BLOCK_SCROLL:
                if (isDanmakuEnabled) {
                    boolean visible = !(Boolean) te[0];
                    engine.setScrollToLeftVisible(visible).setScrollToRightVisible(visible);
                    return;
                }
                return;
            case BLOCK_COLORFUL:
                if ((Boolean) te[0]) {
                    engine.setColorWhiteList(-1);
                    return;
                } else {
                    engine.setColorWhiteList();
                    return;
                }
            case DUPLICATE_MERGING:
                boolean booleanValue = (Boolean) te[0];
                engine.setDuplicateMerging(booleanValue);
                return;
            case SCROLL_DURATION_FACTOR:
                setDuration((Float) te[0]);
                return;
            case MAX_ON_SCREEN:
                int maxOnScreen = resolveMaxOnScreen((Integer) te[0]);
                engine.setMaxOnScreen(maxOnScreen);
                return;
            case SCREEN_DOMAIN:
                updateScreenDomain();
                return;
            case STROKEWIDTH_SCALING:
                float floatValue = (Float) te[0];
                if (danmakuParams.getDanmakuTextStyle() != 3) {
                    engine.setStrokeStyle(danmakuParams.getDanmakuTextStyle(), strokeWidth * floatValue);
                }
                DanmakuConfig.sDanmakuStrokenWidthScaled = DanmakuConfig.sDanmakuStrokenWidth * floatValue;
                return;
            case TRANSPARENCY:
                engine.setAlpha((Float) te[0]);
                return;
            case TEXTSIZE_SCALE:
                setTextScale((Float) te[0]);
                updateTextSize();
                return;
            case BLOCK_GUEST:
                if (isDanmakuEnabled) {
                    boolean isBlock = (Boolean) te[0];
                    engine.setBlockGuest(isBlock);
                    return;
                }
                return;
            case BLOCK_SPECIAL:
                if (isDanmakuEnabled) {
                    engine.setSpecialVisible(!(Boolean) te[0]);
                    return;
                }
                return;
            case BLOCK_USER:
                // The varargs array itself is the list of blocked user ids, so callers pass
                // Strings.
                engine.setBlockedUsers((String[]) te);
                return;
            case DANMAKU_RECOMMAND:
                applyRecommendFilter();
                return;
            case DANMAKU_MASK_ENABLE:
                if (te.length > 0 && te[0] != null && (te[0] instanceof Boolean) && this.maskRenderer != null) {
                    this.maskRenderer.setDrawEnabled((Boolean) te[0]);
                    return;
                }
                return;
            case DANMAKU_TOP_DISTANCE:
                if (isDanmakuEnabled) {
                    // Posts applyTopDistance on handler 0 with te[0] as an Integer top padding for
                    // the container.
                    HandlerThreads.getHandler(0).post(() -> applyTopDistance(te));
                    return;
                }
                return;
            case DANMAKU_BLOCK_BY_SUBTITLE:
                if (te.length > 0 && te[0] != null && (te[0] instanceof Boolean)) {
                    updateBlockBySubtitle((Boolean) te[0]);
                    return;
                }
                return;
            case DANMAKU_SUBTITLE_BLOCK:
                if (te.length > 0 && te[0] != null && (te[0] instanceof Integer)) {
                    setPaddingOffset((Integer) te[0]);
                    return;
                }
                return;
            case BLOCK_DANMAKU_ON_SCREEN:
                if (te.length > 0 && (te[0] instanceof CommentItem)) {
                    blockDanmakuOnScreen((CommentItem) te[0]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void updateTextSize() {
        float textSize = this.engine.baseTextSize;
        Float scale = this.textScale;
        if (scale != null) {
            // When a scale has been set, the text size is scale times sizeScale times the font
            // scale factor; otherwise the engine's base size stays.
            textSize = scale * this.sizeScale * DanmakuConfig.getFontScaleFactor();
        }
        this.drawableLoader.setTextSize(textSize);
        // Math.round turns 0.5 into 1. At density 3.0, text above 51 px gets an offset of 3 px,
        // and smaller text gets 0.
        int offset = (int) (Math.round(textSize > this.density * 17.0f ? 0.5f : 0.0f) * this.density);
        this.engine.setTextOffset(offset);
        this.engine.setTextSize(textSize);
    }

    private void updateSubtitle() {
        if (this.subtitleTrack != null) {
            if (this.subtitleManager == null) {
                this.subtitleManager = new SubtitleParser();
            }
            this.subtitleManager.setTextSize(this.subtitleTextSize);
            this.subtitleManager.setPadding(this.subtitleMargin);
            // Text size and margin are reapplied every time, but the parser reloads only when the
            // track object changes.
            if (this.subtitleTrack == this.subtitleManager.getDataSource()) {
                return;
            }
            this.subtitleManager.setSource(this.subtitleTrack, this.subtitleListener);
            this.subtitleManager.reload();
        } else {
            // Clearing the track removes type 101 items from the view and stops parsing.
            if (this.danmakuView != null) {
                this.danmakuView.removeDanmakusByType(101);
            }
            if (this.subtitleManager != null) {
                this.subtitleManager.stopParse(false);
            }
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // A negative value keeps that side unchanged: setPadding(-1, 20, -1, -1) changes only the
        // top.
        if (left >= 0) {
            this.blockPadding.left = left;
        }
        if (top >= 0) {
            this.blockPadding.top = top;
        }
        if (right >= 0) {
            this.blockPadding.right = right;
        }
        if (bottom >= 0) {
            this.blockPadding.bottom = bottom;
        }
        this.engine.setPadding(1, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(6, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(5, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(7, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom).setPadding(4, this.blockPadding.left, this.blockPadding.top, this.blockPadding.right, this.blockPadding.bottom);
    }

    public void setPaddingOffset(int x) {
        // The offset is relative to the density default: a default of 30 with x of 12 gives 42,
        // applied as the bottom padding of type 101.
        this.padding = this.defaultPadding + x;
        updateDanmakuPadding(null);
    }

    public boolean isDanmakuEnabled() {
        return this.isDanmakuEnabled;
    }

    public void setFontName(String fontName) {
        if (this.engine != null) {
            this.engine.setFontName(fontName);
        }
    }

    public void setMaskInverted(boolean inverted) {
        this.isMaskInverted = inverted;
    }

    public void updateFontScale(int width, int height) {
        // Works on the diagonal in dp. A 1920x1080 view at density 3.0 gives about 734, so
        // sizeScale becomes 0.8; diagonals of 1500 or more give 1.04.
        float sqrt = (float) (Math.sqrt((double) ((width * width) + (height * height))) / ((double) this.density));
        if (sqrt < 520.0f) {
            this.sizeScale = 0.64f;
        } else if (sqrt < 700.0f) {
            this.sizeScale = 0.72f;
        } else if (sqrt < 1000.0f) {
            this.sizeScale = 0.8f;
        } else if (sqrt < 1500.0f) {
            this.sizeScale = 0.92f;
        } else {
            this.sizeScale = 1.04f;
        }
    }

    public void markDanmaku(BaseDanmaku baseDanmaku, boolean liked) {
        DanmakuLikeHelper.likeDanmaku(baseDanmaku, liked);
    }

    @MainThread
    public void stop() {
        // Clears the pause position and removes all items before stopping the view; the mask task
        // and subtitle parser are dropped and rebuilt by the next prepare.
        this.pausedTime = 0;
        this.state = PlayerState.STOPED;
        clearDanmakus();
        if (this.danmakuView != null) {
            this.danmakuView.stop();
        }

        if (this.maskRenderer != null) {
            this.maskRenderer.release();
            this.maskRenderer = null;
        }

        if (this.subtitleManager != null) {
            this.subtitleManager.cancelParse();
            this.subtitleManager = null;
        }
    }

    @MainThread
    public void clearDanmakus() {
        if (this.danmakuView != null) {
            this.danmakuView.removeAllDanmakus(true);
        }
    }

    @MainThread
    public void seekTo(long from, long to) {
        if (this.maskRenderer != null) {
            this.maskRenderer.onVideoSeek(from, to);
        }
        // The mask seeks first, then the view seeks to the target position through seekDanmaku.
        seekDanmaku(new SeekRequest(from, to));
    }

    public void setVideoSpeed(float speed) {
        if (this.videoSpeed != speed) {
            this.videoSpeed = speed;
            BLog.d("DanmakuPlayerDFM", "setVideoSpeed:" + speed);
            updateSpeed();
        }
    }

    public void setMaskEnabled(boolean enabled) {
        if (this.maskRenderer != null) {
            this.maskRenderer.setDrawEnabled(enabled);
        }
        this.isMaskEnabled = enabled;
    }

    private void drawMaskWithProvider(Canvas canvas, long videoTime, MaskProvider provider) {
        if (this.maskRenderer != null) {
            // Reuses one RectF and one Matrix for every frame; both are filled by the provider on
            // each call.
            this.maskRenderer.setMaskEnabled(this.isMaskInverted);
            if (this.maskRect == null) {
                this.maskRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
            }
            if (this.maskMatrix == null) {
                this.maskMatrix = new Matrix();
            }
            provider.getMaskLocation(this.maskRect, this.maskMatrix);
            // Empty mask bounds skip drawing for that frame.
            if (this.maskRect.width() > 0.0f && this.maskRect.height() > 0.0f && this.danmakuView != null && this.danmakuView.getView() != null) {
                this.maskRenderer.draw(canvas, videoTime, this.maskRect, this.danmakuView.getView().getMatrix(), this.maskMatrix);
            }
        }
    }

    private void drawMaskOnAnchor(Canvas canvas, long videoTime) {
        if (this.maskRenderer != null && this.maskAnchor != null) {
            View view = this.maskAnchor.get();
            // The mask is placed over the anchor's layout bounds, using the parent's and the
            // anchor's matrices.
            if (view != null && this.danmakuView != null && this.danmakuView.getView() != null && this.danmakuView.getView().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) this.danmakuView.getView().getParent();
                if (this.maskRect == null) {
                    this.maskRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
                }
                this.maskRenderer.setMaskEnabled(this.isMaskInverted);
                this.maskRect.left = view.getLeft();
                this.maskRect.right = view.getRight();
                this.maskRect.bottom = view.getBottom();
                this.maskRect.top = view.getTop();
                if (this.maskRect.width() > 0.0f && this.maskRect.height() > 0.0f) {
                    this.maskRenderer.draw(canvas, videoTime, this.maskRect, viewGroup.getMatrix(), view.getMatrix());
                }
            }
        }
    }

    public void setMaskProvider(WeakReference<MaskProvider> weakReference) {
        this.maskProvider = weakReference;
    }

    public void setOnStateListener(IDanmakuView.DanmakuStateListener danmakuStateListener) {
        if (this.danmakuView != null) {
            this.danmakuView.setOnDanmakuStateListener(danmakuStateListener);
        }
    }

    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener onDanmakuClickListener, float xOff, float yOff) {
        if (this.danmakuView != null) {
            this.danmakuView.setOnDanmakuClickListener(onDanmakuClickListener, xOff, yOff);
        }
    }

    @MainThread
    public void setViewport(@NonNull RectF rectF) {
        // The equality check skips repeated viewports; the copy keeps later changes to the
        // caller's RectF out of that check.
        if (!rectF.equals(this.viewport)) {
            if (this.danmakuView != null) {
                this.viewport = new RectF(rectF);
                if (this.danmakuView instanceof View) {
                    this.danmakuView.getView().setX(rectF.left);
                    this.danmakuView.getView().setY(rectF.top);
                }
                this.danmakuView.notifyViewPortSizeChanged((int) rectF.width(), (int) rectF.height());
            }
        }
    }

    @MainThread
    public void pause() {
        if (this.danmakuView != null) {
            // The time returned by the view is passed back by showAndResume so that drawing
            // resumes where it stopped.
            this.pausedTime = this.danmakuView.hideAndPauseDrawTask();
        }
    }

    @MainThread
    public void showAndResume() {
        if (this.danmakuView != null) {
            this.danmakuView.showAndResumeDrawTask(this.pausedTime);
        }
    }

    @MainThread
    public void prepare(@NonNull DanmakuDocument dataSource2) {

        if (this.danmakuView == null) {
            return;
        }

        this.dataSource = dataSource2;
        // Reads danmakuParams without a null check, so configure must run before this; live mode
        // picks LiveDanmakuParser.
        if (this.danmakuParams.isRealTimeDanmaku()) {
            BLog.i("DanmakuPlayerDFM", "start live danmaku");
            this.parser = new LiveDanmakuParser(this.dataSource, this.containerWidth, this.isFullScreen);
        } else {
            BLog.i("DanmakuPlayerDFM", "start normal danmaku");
            this.parser = new DanmakuParser(this.dataSource, this.containerWidth, this.isFullScreen);
        }

        this.reportInfo.setElapsed(dataSource2.getCid());
        // The parser and the shared engine are handed to the view here, and the draw callback's
        // later call to startPlayback completes the start.
        this.danmakuView.prepare(this.parser, this.engine);
        updateMask();
        updateSubtitle();
        this.suspended = false;
        this.state = PlayerState.PREPRING;
    }

    private void seekDanmaku(SeekRequest request) {
        // Seeks that arrive before startPlayback has set isPrepared are dropped instead of queued.
        if (this.playerAdapter != null && this.isPrepared && request != null) {
            long target = request.to;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("from ==");
            stringBuilder.append(request.from);
            stringBuilder.append(",to");
            stringBuilder.append(request.to);
            stringBuilder.append("retry:");
            stringBuilder.append(request.retry);
            stringBuilder.append(" last:");
            stringBuilder.append(target);
            stringBuilder.append(",d:");
            stringBuilder.append(System.currentTimeMillis() - request.timestamp);
            BLog.i("DanmakuPlayerDFM", stringBuilder.toString());
            if (this.danmakuView != null) {
                this.danmakuView.seekTo(target);
            }
        }
    }

    @MainThread
    public void release() {
        this.pausedTime = 0;
        // Unlike stop, release unhooks the layout listener, drops the view, the player adapter and
        // the container, and releases the parser, so reuse needs bindView and configure again.
        this.state = PlayerState.RELEASED;
        ViewGroup viewGroup = this.container;
        IDanmakuView danmaku = this.danmakuView;
        if (danmaku != null) {
            View view = danmaku.getView();
            if (view != null) {
                view.removeOnLayoutChangeListener(this);
            }
            this.danmakuView.release();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            this.danmakuView = null;
        }
        this.playerAdapter = null;
        this.container = null;
        if (this.parser != null) {
            this.parser.release();
            this.parser = null;
        }

        if (this.maskRenderer != null) {
            this.maskRenderer.release();
            this.maskRenderer = null;
        }
        if (this.subtitleManager != null) {
            this.subtitleManager.cancelParse();
            this.subtitleManager = null;
        }
    }

    public void invalidateView() {
        if (this.danmakuView != null) {
            View view = this.danmakuView.getView();
            if (view != null) {
                // postInvalidate is used so this can be called from any thread, for example after
                // applyTopDistance.
                view.postInvalidate();
            }
        }
    }

    /**
     * Resets the local shown counters and, when a parser exists, the parser's parsed count.
     */
    public void resetDanmakuCount() {
        resetShownCount();
        DanmakuParser danmakuParser = getParser();
        if (danmakuParser != null) {
            danmakuParser.resetDanmakuCount();
        }
    }

    private void resetShownCount() {
        this.shownCount = 0;
        if (this.shownCountByFrom != null) {
            this.shownCountByFrom.clear();
        }
    }

    public void reportShownCount(String spmid) {
        // Reporting needs a context from the view and is done only for on-demand video; live mode
        // only logs.
        if (spmid == null) {
            BLog.w("DanmakuPlayerDFM", "reportShownDanmakuCount spmid is null!");
            return;
        }
        IDanmakuView view = this.danmakuView;
        View hostView = view instanceof View ? view.getView() : null;
        Context context;
        if (this.danmakuView != null) {
            context = hostView.getContext();
        } else {
            context = null;
        }
        if (context != null) {
            if (!this.danmakuParams.isRealTimeDanmaku()) {
                String accessKey = BiliAccount.get(BiliContext.application()).getAccessKey();
                // Sends the report only when start time, elapsed value, name and parser are all
                // present; otherwise it logs the missing values.
                if (!(this.reportInfo.startTime == 0 || this.reportInfo.getElapsed() == 0 || TextUtils.isEmpty(this.reportInfo.name) || this.parser == null)) {
                    int max = (int) this.parser.getmDanmakuCount();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("reportShownDanmakuCount: shown count ");
                    stringBuilder.append(this.shownCount);
                    stringBuilder.append(", parsed count ");
                    stringBuilder.append(max);
                    stringBuilder.append(" spmid=");
                    stringBuilder.append(spmid);
                    BLog.d("DanmakuPlayerDFM", stringBuilder.toString());
                    ServiceGenerator.createService(ExposureService.class).exposure(1, accessKey, this.reportInfo.startTime, this.reportInfo.getElapsed(), this.reportInfo.name, (int) this.shownCount).enqueue();
                    if (listener != null) {
                        listener.onDanmakuExposure((int) this.shownCount, spmid);
                    }
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("reportShownDanmakuCount empty: aid ");
                    stringBuilder.append(this.reportInfo.startTime);
                    stringBuilder.append(", cid:");
                    stringBuilder.append(this.reportInfo.getElapsed());
                    stringBuilder.append(" sessionid:");
                    stringBuilder.append(this.reportInfo.name);
                    BLog.w("DanmakuPlayerDFM", stringBuilder.toString());
                }
                // The count is reset whether or not the report was sent, so each report covers
                // only items shown since the last one.
                this.shownCount = 0;
            } else {
                BLog.d("DanmakuPlayerDFM", "reportShownDanmakuCount live");
            }
        }
    }

    public TaskRecord getEngineInfo() {
        // Fills the engine name from resources, or "N/A" without a container, and the parser's
        // description when a parser exists.
        this.reportInfo.engineName = this.container == null ? "N/A" : this.container.getResources().getString(StringIds2.pref_summary_danmaku_engine_dfm_plus);
        if (this.parser != null) {
            this.reportInfo.parserInfo = this.parser.getDescription();
        }
        return this.reportInfo;
    }

    public IDanmakuView getDanmakuView() {
        return this.danmakuView;
    }

    public DanmakuParser getParser() {
        return this.parser;
    }

    public long getShownCount() {
        return this.shownCount;
    }

    public Map<String, Long> getShownCountByFrom() {
        return this.shownCountByFrom;
    }

    public void addHovered(BaseDanmaku baseDanmaku) {
        if (baseDanmaku != null && this.danmakuView != null) {
            this.danmakuView.addHoveredDanmaku(baseDanmaku);
        }
    }

    public void removeHovered(BaseDanmaku baseDanmaku) {
        if (baseDanmaku != null && this.danmakuView != null) {
            this.danmakuView.removeHoveredDanmaku(baseDanmaku);
        }
    }

    public boolean isRealTime() {
        return this.danmakuParams != null && this.danmakuParams.isRealTimeDanmaku();
    }

    public void appendComment(CommentItem commentItem) {
        appendDanmaku(commentItem, isRealTime());
    }

    public void setListener(IDanmakuListener aVar) {
        this.listener = aVar;
    }

    public void removeComments(List<CommentItem> list) {
        if (this.dataSource != null && list != null && !list.isEmpty()) {
            SortedMap<Long, Collection<CommentItem>> comments = this.dataSource.getComments();
            if (comments != null && !comments.isEmpty()) {
                for (CommentItem commentItem : list) {
                    // Comments are bucketed by mTimeMilli, so each item is removed only from its
                    // own bucket; items with no bucket are skipped.
                    Collection<CommentItem> collection = comments.get(commentItem.mTimeMilli);
                    if (collection != null) {
                        collection.remove(commentItem);
                    }
                }
            }
        }
    }
}
