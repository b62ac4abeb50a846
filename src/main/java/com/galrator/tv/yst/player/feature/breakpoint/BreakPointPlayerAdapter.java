package com.galrator.tv.yst.player.feature.breakpoint;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import bl.BreakPoint;
import bl.BreakPointStorage;
import bl.HistoryReporter;
import bl.Logger;
import bl.PlayerContext;
import bl.BasePlayerAdapter;
import bl.PlaylistHost;
import bl.R;
import bl.ScreenMode;
import bl.TimeFormatter;
import com.galrator.tv.yst.player.storage.VideoIndexInfo;
import bl.VideoIndexStorage;

import com.bilibili.droid.StringFormatter;
import com.bilibili.droid.StringUtils;
import com.galrator.tv.yst.api.history.PlayHistory;
import com.galrator.tv.yst.api.history.PlayerHistoryStorage;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;
import com.galrator.tv.yst.ui.main.content.ContentHelper;
import com.galrator.tv.yst.ui.transition.TransitionHelper;

import java.util.HashMap;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.PlayerParamsReader;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 断点续播
 */
public class BreakPointPlayerAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener, Handler.Callback {

    private static final String TAG = "BreakPointPlayerAdapter";
    /**
     * Drives two values: the save message repeats every 31000 ms while playing, and a new
     * breakpoint is written only when the position moved at least 29000 ms from the stored one.
     */
    private static final long BREAK_POINT_SAVE_PERIOD_MS = 30000L;

    private BreakPoint mBreakPoint;
    private VideoIndexInfo mVideoIndexInfo;
    private PlayerHistoryStorage mHistoryStorage;
    private BreakPointStorage mBreakPointStorage;
    private VideoIndexStorage mVideoIndexStorage;
    /**
     * Set by the seek event and cleared when buffering ends, so that exactly one breakpoint save
     * follows each seek.
     */
    private boolean mIsSeeking;
    private boolean mIsBreakPointSupported;
    /**
     * Duration in ms read in onPrepared. It is set to -1 on completion, which makes
     * feedCurrentPosition (for non-live) and saveLocal skip reporting until the next prepare.
     */
    private int mDuration;
    private boolean isBreakPointBackClick;
    /**
     * Static, so it is shared by every instance. While true, saveBreakPoint does nothing. It is
     * set on resume outside the detail activities and cleared only by delaySaveHistory.
     */
    private static boolean reportHistoryLock;
    /**
     * True when the page source read in onViewCreated equals 7. It blocks all saves from this
     * adapter.
     */
    private boolean isAutoFocus;

    /**
     * Counts completed seekToPosition calls, so the resume tip is shown only on the first prepare.
     */
    private int mOnPreparedCount = 0;

    private TextView mBreakPointTipView;
    private View tipRootView = null;
    private Handler mHandler;

    private boolean mShown = false;//是否显示断点续播的tip
    private Animator mOutAnimator;
    private static final long TIPS_HIDE_DELAY = 5000L;


    // seek target passed through the extras, in seconds; -1 when absent
    private long mTargetProgress = -1L;

    /**
     * Created in init; fades the tip root view to transparent over 500 ms. It is posted
     * TIPS_HIDE_DELAY after the tip text is set.
     */
    private Runnable mTipsRunnable;


    /**
     * Releases the history lock and sends the save message at once, which starts the periodic save
     * loop in onHandleMessage.
     */
    private Runnable delaySaveHistory = new Runnable() {
        @Override
        public void run() {
            reportHistoryLock = false;
            sendMessage(20202, null, 0L);
        }
    };


    public BreakPointPlayerAdapter(@NonNull PlayerContext ctx) {
        super(ctx);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        ResolveResourceParams params;
        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) {
            mIsBreakPointSupported = false;
            return;
        }

        // If playerParams is present, its videoViewParams and current resolve params are assumed
        // non-null here.
        params = playerParams.videoViewParams.getCurrentResolveParams();
        mTargetProgress = params.mExtraParams.get("bundle_key_seek_progress", -1L);
        // The breakpoint key uses the episode id when there is a non-empty season id and a
        // positive episode id, and the cid otherwise. seekToPosition uses the same rule to remove
        // the entry.
        mBreakPoint = !TextUtils.isEmpty(params.mSeasonId) && params.mEpisodeId > 0L ? new BreakPoint(BreakPointStorage.keyFor(params.mEpisodeId)) : new BreakPoint(BreakPointStorage.keyFor(params.mCid));
        mBreakPointStorage = new BreakPointStorage(getContext());
        mIsBreakPointSupported = true;

        mHistoryStorage = new PlayerHistoryStorage(getContext());

        // The playlist index entry is keyed per season for bangumi and per avid for other videos.
        if (params.isBangumi()) {
            mVideoIndexInfo = new VideoIndexInfo(VideoIndexStorage.keyForSeason(params.mSeasonId));
        } else {
            mVideoIndexInfo = new VideoIndexInfo(VideoIndexStorage.keyForAvid(params.mAvid));
        }
        mVideoIndexStorage = new VideoIndexStorage(getContext());
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        removeMessages(20202);
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
    }

    @Override
    public boolean onHandleMessage(Message msg) {
        switch (msg.what) {
            // Saves, then clears any queued copy so only one message is pending, and reschedules
            // 31000 ms later only while playing. Once paused, the loop ends until delaySaveHistory
            // or another save path restarts it.
            case 20202:
                saveBreakPoint();

                removeMessages(20202);
                if (isPlaying()) {
                    sendMessage(20202, null, BREAK_POINT_SAVE_PERIOD_MS + 1000L);
                }
                return true;
            default:
        }
        return super.onHandleMessage(msg);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this,
                "BasePlayerEventOnVideoSeek",
                "BasePlayerEventVideoBufferingEnd",
                "BasePlayerEventOnVideoSeekComplete",
                "BasePlayerEventRequestFloatPlaying");
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        saveBreakPoint();
        mDuration = -1;
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventOnVideoSeek".equals(event)) {
            mIsSeeking = true;
        } else if ("BasePlayerEventVideoBufferingEnd".equals(event)) {
            if (mIsSeeking) {
                mIsSeeking = false;
                saveBreakPoint();
            }
        } else if ("BasePlayerEventOnVideoSeekComplete".equals(event)) {
            if (args != null && args[0] != null) {
                if (StringUtils.isNumeric(args[0].toString())) {
                    long progress = Long.parseLong(args[0].toString());
                    if (progress < 2000) {
                        showCopyright();
                    }
                }
            }
        } else if ("BasePlayerEventRequestFloatPlaying".equals(event)) {
            hideBreakPointTips();
        }
    }

    private void saveBreakPoint() {
        // Returns without writing when no breakpoint was built (params were null at create), when
        // in auto-focus mode, or while the shared history lock is held.
        if (mBreakPoint == null || isAutoFocus || reportHistoryLock) {
            BLog.i(TAG, "saveBreakPoint mBreakPoint: " + mBreakPoint + ", isAutoFocus: " + isAutoFocus);
            return;
        }

        BLog.i(TAG, "saveBreakPoint...");

        long duration = mDuration;
        long position = getCurrentPosition();
        // Example: stored position 60000 and current 85000 differ by 25000, below 29000, so
        // storage is not rewritten. History reporting below still runs on every call that gets
        // past the first guard.
        if (Math.abs(position - mBreakPoint.position) >= BREAK_POINT_SAVE_PERIOD_MS - 1000L) {
            Logger.printf(TAG, "bp: %s", TimeFormatter.format(position));
            mBreakPoint.position = position;
            mBreakPoint.duration = duration;
            mBreakPointStorage.save(mBreakPoint);
            BLog.e("breakpoint", "asyncWrite :: " + mBreakPoint.position);
        }

        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) return;

        ResolveResourceParams params = playerParams.videoViewParams.getCurrentResolveParams();
        feedCurrentPosition(params);
        saveLocal(params);
    }

    private boolean isLive() {
        return EgLiveUtils.Companion.isLiveParams(getPlayerParams());
    }

    private boolean isSysPlayer() {
        // Treats missing params or player type 3 as the system player.
        return null == getPlayerParams() || null == getPlayerParams().videoViewParams || getPlayerParams().videoViewParams.playerType == 3;
    }

    private void seekToPosition() {
        // Caches the playlist size for the episodeCount field in syncToTcl.
        if (getPlayerParams() != null && getPlayerParams().videoViewParams != null && getPlayerParams().videoViewParams.playlist != null) {
            mVodSize = getPlayerParams().videoViewParams.playlist.size();
        }

        PlayerParamsHolder playerParamsHolder = getPlayerParamsHolder();
        if (mIsBreakPointSupported && playerParamsHolder != null && !isLive()) {
            // A passed-in target is in seconds and is converted to ms, for example 90 becomes
            // 90000. Without one, the holder's default progress is used as is.
            int position = (int) (mTargetProgress >= 0 ? mTargetProgress * 1000 : playerParamsHolder.defaultProgress);
            int durationMs = mDuration;
            boolean disableBreakPoint = false;

            if (getPlayerParams() != null) {
                final PlayerParamsReader reader = PlayerParamsReader.of(getPlayerParams());
                if (reader != null) {
                    disableBreakPoint = reader.get("bundle_key_player_params_disable_breakpoint", false);
                }
            }

            // PlayerParamsReader.of is not null-checked here, unlike the reader a few lines above.
            boolean autoFocus = 7 == PlayerParamsReader.of(getPlayerParams()).get("bundle_key_player_params_page_source", 0);

            if (position > 0 && (autoFocus ||
                    BreakPoint.shouldResume(position, durationMs))) {
                int pausePosition = position;
                if (pausePosition > 0 && mOnPreparedCount == 0) {
                    String formatTime = TimeFormatter.format(pausePosition);
                    boolean breakpointPlay = !disableBreakPoint;

                    if (breakpointPlay) {
                        if (mBreakPointTipView == null) {
                            // Inflates the tip stub lazily. If the stub is missing or there is no
                            // activity, no tip is shown and the method returns before the history
                            // lock is handled or the prepare count is incremented.
                            init();
                        }
                        if (mBreakPointTipView == null) {
                            return;
                        }
                        mBreakPointTipView.setText(StringFormatter.format(getActivity().getString(R.string.player_continue_play_tip_thumb), formatTime));
                        postDelay(mTipsRunnable, TIPS_HIDE_DELAY);
                        showMediaControllers();
                    }
                }
            } else {
                ResolveResourceParams current = playerParamsHolder.playerParams.videoViewParams.getCurrentResolveParams();
                mBreakPointStorage.remove(String.valueOf(!TextUtils.isEmpty(current.mSeasonId) && current.mEpisodeId > 0L ? BreakPointStorage.keyFor(current.mEpisodeId) : BreakPointStorage.keyFor(current.mCid)));
                showCopyright();
            }
        }

        // Outside the detail activities, on videos of at least 10 s, history saving stays locked
        // for the first 10 s and delaySaveHistory then unlocks it. Otherwise it is unlocked and
        // the first save is posted right away.
        if (!isBaseDetailActivity() && mDuration >= 10*1000) {
            reportHistoryLock = true;
            postDelay(delaySaveHistory, 10*1000);
        } else {
            reportHistoryLock = false;
            post(delaySaveHistory);
        }
        mOnPreparedCount++;
    }

    private void showCopyright() {
        PlayerParams playerParams = getPlayerParams();
        if (playerParams != null && playerParams.videoViewParams != null && playerParams.videoViewParams.resolveParams != null) {
            String copyright = playerParams.videoViewParams.resolveParams.mRecord;
            if (!TextUtils.isEmpty(copyright)) {
                if (mCopyrightLayout == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.layout_copyright);
                    if (stub != null) {
                        mCopyrightLayout = stub.inflate();
                    }
                }

                if (mCopyrightLayout != null) {
                    TextView text = (TextView) mCopyrightLayout.findViewById(R.id.tv_copyright);
                    if (text != null) {
                        mCopyrightLayout.setVisibility(View.VISIBLE);
                        text.setText(copyright);
                        if (mHandler == null) {
                            mHandler = new Handler(this);
                        }
                        // Starts the polling loop: handleMessage posts mRunnable after 100 ms, and
                        // mRunnable either hides the label or sends another message.
                        mHandler.obtainMessage().sendToTarget();
                        handleCopyright(getCurrentScreenMode());
                    }
                }
            }
        }
    }

    private View mCopyrightLayout;
    private Runnable mRunnable = () -> {
        if (getCurrentPosition() > 2500) {
            mCopyrightLayout.setVisibility(View.GONE);
        } else {
            if (mHandler != null) {
                mHandler.obtainMessage().sendToTarget();
            }
        }
    };

    /**
     * 往历史记录上报进度
     *
     * @param params 视频参数
     */
    private void feedCurrentPosition(ResolveResourceParams params) {
        if (params == null) {
            return;
        }

        long cid = params.mCid;
        long avid = getAvid(params);
        int duration = mDuration;

        // Live streams are reported even without a duration. Other videos with duration at or
        // below 0, including after completion, are skipped.
        if (!isLive() && duration <= 0) {
            BLog.i(TAG, "feedCurrentPosition duration: " + duration);
            return;
        }

        int currentPosition = getCurrentPosition();
        // Progress is in seconds, or -1 when under 5000 ms remain or playback completed. Example:
        // duration 600000 and position 120500 gives 120, while position 597000 leaves 3000 ms and
        // gives -1.
        int progress = duration - currentPosition > 5000 && !isPlayingComplete() ? currentPosition / 1000 : -1;
        long seasonId = 0;
        long epid = 0;

        int videoType = getVideoType(params);
        if (params.isBangumi()) {
            // Long.parseLong throws NumberFormatException if a bangumi season id is not numeric.
            seasonId = Long.parseLong(params.mSeasonId);
            epid = params.mEpisodeId;
        }

        if (avid == 0 && cid == 0 && epid == 0) {
            BLog.e(TAG, "aid = 0 pageTitle: " + params.mPageTitle + "," + "from: " + params.mFrom);
        }

        HistoryReporter.instance.report(getContext(), cid, avid, seasonId, epid, videoType, getBusiness(videoType),
                progress, 1L);
        syncToTcl(false);
    }

    /**
     * For live streams the cid is reported in the avid slot.
     */
    private long getAvid(ResolveResourceParams params) {
        long avid = 0;
        if (isLive()) {
            avid = params.mCid;
        } else {
            avid = params.mAvid;
        }
        return avid;
    }

    /**
     * 获取视频的index
     */
    private int getVideoIndex() {
        PlayerParams playerParams = getPlayerParams();
        if (playerParams != null) {
            VideoViewParams videoViewParams = playerParams.videoViewParams;
            if (videoViewParams != null && videoViewParams.mResolveParamsArray != null) {
                long currentCid = playerParams.getCurrentCid();
                ResolveResourceParams[] paramsArray = videoViewParams.mResolveParamsArray;
                int length = paramsArray.length;

                for (int i = 0; i < length; i++) {
                    if (currentCid == paramsArray[i].mCid) {
                        return i;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Returns the current cid if it appears in the resolve params array, otherwise 0.
     */
    private long getVideoId() {
        PlayerParams playerParams = getPlayerParams();
        if (playerParams != null) {
            VideoViewParams videoViewParams = playerParams.videoViewParams;
            if (videoViewParams != null && videoViewParams.mResolveParamsArray != null) {
                long currentCid = playerParams.getCurrentCid();
                ResolveResourceParams[] paramsArray = videoViewParams.mResolveParamsArray;
                int length = paramsArray.length;

                for (int i = 0; i < length; i++) {
                    if (currentCid == paramsArray[i].mCid) {
                        return currentCid;
                    }
                }
            }
        }

        return 0;
    }

    private void saveLocal(ResolveResourceParams params) {
        if (params == null) return;

        if (isLive()) return;
        PlayHistory history = new PlayHistory();
        history.page = new PlayHistory.Page();
        if (params.isBangumi()) {
            history.bangumi = new PlayHistory.Bangumi();
            // Integer.parseInt throws NumberFormatException on a non-numeric season id.
            history.seasonId = Integer.parseInt(params.mSeasonId);
            history.bangumi.epId = params.mEpisodeId;
            history.bangumi.title = params.mPageIndex;
        }
        history.aid = params.mAvid;
        history.timestamp = System.currentTimeMillis();
        int duration = mDuration;
        history.duration = duration / 1000;
        history.page.cid = params.mCid;
        history.page.page = params.mPage + 1;
        history.page.part = params.mPageTitle;

        // The history object is already built, but it is dropped without saving when the duration
        // is unknown or reset to -1 after completion.
        if (duration <= 0) return;

        int currentPosition = getCurrentPosition();
        // Uses the same rule as feedCurrentPosition: seconds watched, or -1 near the end or after
        // completion.
        int progress = duration - currentPosition > 5000 && !isPlayingComplete() ? currentPosition / 1000 : -1;

        history.badgeContent = params.mExtraParams.get("key_tv_badge", null);

        final PlayerParamsReader reader = PlayerParamsReader.of(getPlayerParams());
        history.title = reader.get("bundle_key_player_params_title", "");
        history.cover = reader.get("bundle_key_player_params_cover", "");
        if (params.isBangumi()) {
            history.bangumi.cover = reader.get("bundle_key_player_params_cover", "");
        }
        history.progress = progress;
        history.type = getVideoType(params);
        history.device = 33;
        mHistoryStorage.saveAsync(history);
        // Flags the content screen's history list for reload after this asynchronous save.
        ContentHelper.INSTANCE.setHistoryRefresh(true);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle bundle) {
        // A pending seek whose buffering is reported through this info code saves the breakpoint,
        // like the buffering-end event in onEvent.
        if (what == 702 && mIsSeeking) {
            mIsSeeking = false;
            saveBreakPoint();
        }

        return super.onInfo(mp, what, extra, bundle);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        // Cancels any pending unlock from a previous prepare, so seekToPosition schedules only
        // one.
        removeCallbacks(delaySaveHistory);
        // The duration must be read before seekToPosition, which uses it for the resume check and
        // the 10 s lock decision.
        mDuration = getDuration();
        seekToPosition();
    }

    /**
     * Callback for mHandler. Each empty message schedules one more run of mRunnable after 100 ms.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 100);
        }
        return false;
    }

    private void init() {
        if (getActivity() == null) return;
        View view = findViewById(R.id.continued_play_tip);
        // The tip is found only while the view with this id is still an uninflated ViewStub, so a
        // second call leaves mBreakPointTipView unchanged.
        if (view instanceof ViewStub) {
            tipRootView = ((ViewStub) view).inflate();
            mBreakPointTipView = (TextView) tipRootView.findViewById(R.id.continued_play_tip);
        }

        mTipsRunnable = () -> {
            if (tipRootView != null) {
                mOutAnimator = ObjectAnimator.ofFloat(tipRootView, "alpha", 1f, 0f);
                mOutAnimator.setDuration(500);
                mOutAnimator.start();
            }
        };
    }

    /**
     * Season id takes priority over mFrom; movie and live are matched case-insensitively, and
     * everything else stays 3.
     */
    private int getVideoType(ResolveResourceParams params) {
        int type = 3; // 默认是个人视频
        if (!TextUtils.isEmpty(params.mSeasonId)) {
            type = 4; // 番剧
        } else if ("movie".equalsIgnoreCase(params.mFrom)) {
            type = 2; // 电影
        } else if ("live".equalsIgnoreCase(params.mFrom)) {
            type = 6; // 直播
        }
        return type;
    }

    private int mVodSize;

    /**
     * Sends "stop" when the argument is true (on pause) and "playing" otherwise (from
     * feedCurrentPosition). If resolve params are null, an empty map is still sent.
     */
    private void syncToTcl(boolean inport) {
        if (isLive()) return;
        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) return;
        HashMap<String, Object> json = new HashMap<>();
        ResolveResourceParams resolveParams = playerParams.videoViewParams.resolveParams;
        if (resolveParams != null) {
            if (resolveParams.isBangumi()) {
                json.put("videoId", resolveParams.mSeasonId + "");
                json.put("episodeId", resolveParams.mEpisodeId + "");
                json.put("episodeName", resolveParams.mPageTitle);
            } else {
                json.put("videoId", resolveParams.mAvid + "");
                json.put("episodeId", resolveParams.mCid + "");
                json.put("episodeName", resolveParams.mPageTitle);
            }

            json.put("videoName", PlayerParamsReader.of(getPlayerParams()).get("bundle_key_player_params_title", ""));
            json.put("videoImgUrl", PlayerParamsReader.of(getPlayerParams()).get("bundle_key_player_params_cover", ""));
            json.put("episodeCount", mVodSize);
            json.put("duration", mDuration);
            json.put("event", inport ? "stop" : "playing");
            json.put("currentPosition", getCurrentPosition());
        }
        TransitionHelper.Companion.getManager().syncPlayback(getContext(), json);
    }

    @Override
    public void onPlayerScreenModeChanged(@Nullable ScreenMode oldMode, @Nullable ScreenMode newMode, int subType) {
        super.onPlayerScreenModeChanged(oldMode, newMode, subType);
        if (mBreakPointTipView != null) {
            // A left pivot makes the scaling grow to the right from the tip's left edge.
            mBreakPointTipView.setPivotX(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBreakPointTipView.getLayoutParams();
            float startScale = 1f;
            float endScale = 1.4f;
            // Entering vertical fullscreen enlarges the tip from 1.0 to 1.4 and raises it. Any
            // other mode shrinks it back from 1.4 to 1.0 with the smaller margin.
            if (newMode == ScreenMode.VERTICAL_FULLSCREEN) {
                layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_160);
            } else {
                layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_80);
                startScale = 1.4f;
                endScale = 1.0f;
            }
            mBreakPointTipView.setLayoutParams(layoutParams);
            ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(mBreakPointTipView, "scaleX", startScale, endScale);
            ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(mBreakPointTipView, "scaleY", startScale, endScale);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleXAni, scaleYAni);
            set.setDuration(100);
            set.start();

        }

        handleCopyright(newMode);
    }

    private void handleCopyright(ScreenMode screenMode) {
        if (mCopyrightLayout != null && mCopyrightLayout.getVisibility() == View.VISIBLE) {
            PlayerParams playerParams = getPlayerParams();
            if (playerParams == null
                    || playerParams.videoViewParams == null
                    || playerParams.videoViewParams.resolveParams == null) {
                return;
            }
            int bottomMargin = 87;
            switch (playerParams.videoViewParams.resolveParams.mPlaySource) {
                case 1:
                    if (screenMode == ScreenMode.VERTICAL_FULLSCREEN) {
                        bottomMargin = 216;
                    } else {
                        bottomMargin = 124;
                    }
                    break;
                case 2:
                    bottomMargin = 216;
                    break;
                default:
                    if (screenMode == ScreenMode.VERTICAL_FULLSCREEN) {
                        bottomMargin = 216;
                    }
            }
            View copyTvJump = mCopyrightLayout.findViewById(R.id.tv_copyright);
            if (copyTvJump != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) copyTvJump.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                copyTvJump.setLayoutParams(layoutParams);
            }
        }
    }

    private void hideBreakPointTips() {
        if (tipRootView != null && tipRootView.getVisibility() == View.VISIBLE) {
            tipRootView.setVisibility(View.GONE);
        }
    }

    private String getBusiness(int type) {
        // Maps type 4 to "pgc", 3 to "archive" and 6 to "live". Any other type, including the
        // movie type 2, also maps to "pgc".
        return type == 4 ? "pgc"
                : (type == 3 ? "archive"
                : (type == 6 ? "live" : "pgc"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes exactly one key-up while the flag is set, then clears it.
        if (isBreakPointBackClick) {
            isBreakPointBackClick = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptKeyDown(int keyCode, KeyEvent event, boolean defaultValue) {
        // Intercepts every key-down while mShown is true.
        return mShown;
    }


    /**
     * Matches the activity's simple class name by substring, so subclasses whose names contain
     * these strings count too.
     */
    private boolean isBaseDetailActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            String name = activity.getClass().getSimpleName();
            if (name != null && (name.contains("VideoDetailActivityV2") || name.contains("BangumiDetailActivity") || name.contains("NewPlayerActivity"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // Outside the detail activities, saves stay blocked after resume until the next prepare
        // schedules delaySaveHistory.
        if (!isBaseDetailActivity()){
            reportHistoryLock = true;
        }
    }

    @Override
    public void onActivityPause() {
        // Cancels the pending unlock first. If the lock is still held, the breakpoint save below
        // does nothing, while the video index and the "stop" sync still run.
        removeCallbacks(delaySaveHistory);
        saveBreakPoint();
        saveVideoIndex();
        syncToTcl(true);
        super.onActivityPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isAutoFocus = 7 == PlayerParamsReader.of(getPlayerParams()).get("bundle_key_player_params_page_source", 0);
    }

    public void saveVideoIndex() {
        if (mVideoIndexInfo != null && !isLive()) {
            // getPlayerParams is dereferenced without a null check here.
            mVideoIndexInfo.listId = getPlayerParams().getListId();
            mVideoIndexInfo.index = getVideoIndex();
            mVideoIndexInfo.videoId = getVideoId();
            mVideoIndexStorage.save(mVideoIndexInfo);
        }
    }
}
