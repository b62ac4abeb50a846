/*
 * Connects player lifecycle callbacks and event-bus events to a danmaku layer that is driven
 * entirely through mPlayerController. Creation is deferred: executeCreate posts mCreateRunnable,
 * which tags the danmaku document with the avid and cid, then either attaches the view when no
 * danmaku player exists yet or resets it when the cid has changed, and finally installs the
 * listener. The flags mIsStop and mDanmakuInited are shared between activity start and stop, play
 * and pause events, playback-stopped and release. onActivityCreate has to run before creation,
 * because it supplies the view group and the root width that attaching needs.
 */
package tv.danmaku.biliplayer.features.danmaku;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import bl.AttachedInfo;
import bl.BasicPlayerAdapter;
import bl.CodecConfigManager;
import bl.DefaultDanmakuDocument;
import bl.PlayerController;
import bl.ScreenMode;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.viewmodel.PlayerUgcVideoViewModel;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.danmaku.DanmakuPlayerInfo;

/**
 * 弹幕播放器的基类。
 */
public abstract class BaseDanmakuPlayerAdapter extends BasicPlayerAdapter implements CodecConfigManager.Listener {

    private static final String TAG = "BaseDanmakuPlayerAdapter";
    private ViewGroup mDanmakuViewGroup;
    private Activity activity;

    // 屏幕宽度，初始化弹幕播放器时传入。
    private int mInitRootWidth = 1;
    /**
     * Checked by createDanmakuViewAndStart so that an initialised player is resumed rather than
     * attached again; cleared on the playback-stopped event and in onRelease.
     */
    private boolean mDanmakuInited;

    /**
     * True after onActivityStop has stopped the danmaku; onActivityStart and onPlayingResume read
     * it to choose startDanmaku over resumeDanmaku, then clear it.
     */
    private boolean mIsStop;
    /**
     * True only when the target screen mode is VERTICAL_THUMB, and forwarded together with the
     * root width to updateScreenMode.
     */
    private boolean mIsPortraitPlayingMode;

    int mDanmakuShownCount;

    /**
     * Runs later on the adapter's handler through post, so it reads the player params as they are
     * at run time, not at the moment executeCreate was called.
     */
    private Runnable mCreateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayerController == null) {
                BLog.e(TAG, "PlayerController is null");
                return;
            }
            PlayerParams playerParams = getPlayerParams();
            if (playerParams == null) {
                BLog.e(TAG, "PlayerParams is null");
                return;
            }
            // The cast throws ClassCastException if the document is of any other type.
            DefaultDanmakuDocument danmakuDocument = (DefaultDanmakuDocument) playerParams.danmakuParams.optDanmakuDocument();
            danmakuDocument.setAidCid(String.valueOf(playerParams.getAvid()), String.valueOf(playerParams.getCid()));
            DanmakuPlayerInfo danmakuPlayerInfo = getInfo();
            // Null info means no danmaku player exists yet, so one is created; otherwise it is
            // reset only on a cid change, e.g. a player on cid 100 while the params now hold 101
            // is reset, while the same cid is left alone.
            if (danmakuPlayerInfo == null) {
                BLog.i(TAG, "create danmaku player and start");
                createDanmakuViewAndStart();
            } else {
                if (danmakuPlayerInfo.getCid() != playerParams.getCid()) {
                    BLog.i(TAG, "reset danmaku player");
                    resetDanmakuPlayer();
                }
            }
            // Reached on every path that passes the two null checks, including when nothing was
            // created or reset.
            setDanmakuListener();
        }
    };

    public BaseDanmakuPlayerAdapter(@NonNull PlayerController playerController) {
        super(playerController);
    }

    /**
     * Needs the view group from onActivityCreate; after onActivityDestroy nulls it, this only logs
     * and returns.
     */
    private void createDanmakuViewAndStart() {
        if (getContext() == null || mDanmakuViewGroup == null || mPlayerController == null) {
            BLog.e(TAG, "context is null when start danmaku");
            return;
        }
        if (mDanmakuInited) {
            BLog.i(TAG, "danmaku has been init when start danmaku called");
            resumeDanmakuPlaying();
            return;
        }
        initDanmakuPlayer();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this,
                "BasePlayerEventPortraitPlayingMode",
                "BasePlayerEventLandscapePlayingMode",
                "BasePlayerEventSendDanmu",
                "BasePlayerEventShowMediaInfo",
                "BasePlayerEventResumeDanmaku",
                "BasePlayerEventPlayPauseToggle",
                "BasePlayerEventPlaybackStoped",
                "BasePlayerEventDanmakuParamsResolved",
                "BasePlayerEventPlayerContextSharingStateChanged");
    }

    /**
     * Malformed arguments are ignored without logging; subclasses handle their own events first
     * and then delegate here.
     */
    public void onEvent(String event, Object... args) {
        if (event.equals("BasePlayerEventSendDanmu")) {
            if (args == null || args.length < 1 || !(args[0] instanceof CharSequence)) {
                return;
            }
            sendDanmaku((CharSequence) args[0]);
        } else if ("BasePlayerEventResumeDanmaku".equals(event)) {
            resumeDanmakuPlaying();
        } else if ("BasePlayerEventPlayPauseToggle".equals(event)) {
            if (args == null || args.length < 1 || !(args[0] instanceof Boolean)) {
                return;
            }
            boolean isPlay = (Boolean) args[0];
            if (isPlay) {
                onPlayingResume();
            } else {
                onPlayingPause();
            }
        } else if ("BasePlayerEventPlaybackStoped".equals(event)) {
            // Clearing the flag makes the next creation attach the view again instead of only
            // resuming.
            mDanmakuInited = false;
        }
    }

    /**
     * Width in pixels of the current display, recomputed on screen mode changes because rotation
     * swaps it, e.g. 1080 in portrait becomes 1920 in landscape.
     */
    private void initRootWidth() {
        mInitRootWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onPlayerScreenModeChanged(ScreenMode fromMode, ScreenMode toMode, int orientation) {
        super.onPlayerScreenModeChanged(fromMode, toMode, orientation);
        mIsPortraitPlayingMode = ScreenMode.VERTICAL_THUMB.equals(toMode);
        initRootWidth();
        if (mPlayerController != null) {
            mPlayerController.updateScreenMode(mIsPortraitPlayingMode, mInitRootWidth);
        }
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Cached for isDanmakuVisible, which needs the activity outside the lifecycle callbacks.
        activity = getActivity();
        mDanmakuViewGroup = getViewProvider().getViewGroup();
        initRootWidth();
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        // When not playing, mIsStop stays true, so a later play event starts the danmaku through
        // onPlayingResume instead.
        if (!isPlaying()) {
            return;
        }
        if (mPlayerController != null && mIsStop) {
            mPlayerController.startDanmaku();
            mIsStop = false;
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        // The mIsStop guard makes repeated stop callbacks call stopDanmaku only once.
        if (mPlayerController != null && !mIsStop) {
            mPlayerController.stopDanmaku();
            mIsStop = true;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        mDanmakuViewGroup = null;
    }

    @Override
    public void onAttached(@Nullable AttachedInfo info) {
        super.onAttached(info);
        // Creates immediately only when attach info is given and the document is already resolved;
        // otherwise creation waits for a later executeCreate call.
        if (null != info && getPlayerParams() != null && getPlayerParams().danmakuParams.getDanmakuDocument() != null) {
            BLog.i(TAG, "create danmaku core when enter from inline");
            executeCreate();
        }
    }

    @Override
    public void onRelease() {
        // Detaching passes a null view and a width of 0, and this happens before super.onRelease.
        mDanmakuInited = false;
        if (mPlayerController != null) {
            mPlayerController.attachDanmakuView(null, true, 0);
        }
        super.onRelease();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Only pauses, leaving mIsStop unchanged, so a later play event resumes rather than
        // restarts.
        pauseDanmakuPlaying();
    }

    private void setDanmakuListener() {
        if (mPlayerController != null) {
            mPlayerController.setListener();
        }
    }

    final void executeCreate() {
        // Removing any pending runnable first means repeated calls before it runs collapse into a
        // single creation pass.
        removeCallbacks(mCreateRunnable);
        post(mCreateRunnable);
    }

    private void onPlayingResume() {
        // After an activity stop a full start is required; a plain pause only needs a resume.
        if (mIsStop) {
            if (mPlayerController != null) {
                mPlayerController.startDanmaku();
                mIsStop = false;
            }
        } else {
            resumeDanmakuPlaying();
        }
    }

    final void pauseDanmakuPlaying() {
        if (mPlayerController != null) {
            mPlayerController.pauseDanmaku();
        }
    }

    private void onPlayingPause() {
        pauseDanmakuPlaying();
    }

    void resumeDanmakuPlaying() {
        if (mPlayerController != null) {
            mPlayerController.resumeDanmaku();
        }
    }

    public final boolean isDanmakuVisible() {
        return PlayerUgcVideoViewModel.isPlaying(activity);
    }

    public final void setDanmakuVisibility(boolean visibility, boolean isFromUser) {
        if (mPlayerController == null) {
            return;
        }
        if (visibility) {
            mPlayerController.showDanmaku();
        } else {
            mPlayerController.hideDanmaku();
        }
    }

    private void resetDanmakuPlayer() {
        if (mPlayerController != null) {
            mPlayerController.resetDanmaku();
        }
    }

    private void initDanmakuPlayer() {
        if (mPlayerController == null) {
            BLog.e(TAG, "PlayerController is null when init danmaku player");
            return;
        }
        PlayerParams playerParams = getPlayerParams();
        // Without a resolved document nothing is attached.
        if (playerParams == null || playerParams.danmakuParams.getDanmakuDocument() == null) {
            return;
        }
        mPlayerController.attachDanmakuView(mDanmakuViewGroup, true, mInitRootWidth);
    }

    /**
     * Returns null without a controller, which mCreateRunnable treats the same as having no
     * danmaku player yet.
     */
    protected DanmakuPlayerInfo getInfo() {
        if (mPlayerController != null) {
            return mPlayerController.getPlayerInfo();
        }
        return null;
    }
}
