/*
 * Root adapter for on-demand playback that ties player state to the activity lifecycle and routes
 * player events. On a pause outside multi-window mode it saves the position into the params and
 * posts a check that pauses the player unless the activity resumed first, the activity is
 * finishing, or the earlier state was 4 or 5. On every resume after the first one, for the listed
 * screens or a paused player, it posts a task that plays again or consumes the resume-disabled
 * flag, then restores the saved position and hides the controllers. onEvent handles login
 * requests, playback speed, resume disabling, a fatal buffering code, seek, pause, resume and
 * hiding controllers. Controller, screen-mode and visibility changes go out as extra events.
 */
package com.galrator.tv.yst.player.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import bl.BasePlayerAdapter;
import bl.LoginLauncher;
import bl.MediaController;
import bl.NetworkUtils;
import bl.PlayerContext;
import bl.PlaylistHost;
import bl.ResStrings;
import bl.ScreenMode;

import tv.danmaku.biliplayer.basic.context.PlayerBundle;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DemandRootPlayerAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private static final String TAG = "DemandRootPlayerAdapter";
    /**
     * Position taken at the last pause outside multi-window mode, which the resume task seeks back
     * to.
     */
    private int pausePosition = 0;
    /**
     * True until the first onActivityResume, which only clears it.
     */
    private boolean isInit = true;
    /**
     * The posted pause check reads this, so a resume that lands before the check runs stops the
     * pause.
     */
    private boolean mIsActivityPaused;
    /**
     * False after a multi-window pause, so resume does not seek to a stale pausePosition.
     */
    private boolean mPositionSaved;
    /**
     * Player state captured at pause, used to skip pausing when it was 5 or 4.
     */
    private int mPrevState;

    private Runnable mCheckPauseStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsActivityPaused && mPrevState != 5
                    && mPrevState != 4) {
                pauseOrKeepInBackground();
            }
        }
    };

    public DemandRootPlayerAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    @Override
    public void onActivityPause() {
        mIsActivityPaused = true;
        super.onActivityPause();
        mPrevState = getState();
        // In multi-window mode the player keeps running: no position is saved and no pause check
        // is posted.
        mPositionSaved = !isInMultiWindowMode();
        if (!isInMultiWindowMode()) {
            pausePosition = getCurrentPosition();
            PlayerParams params = getPlayerParams();
            if (params != null) {
                // The saved position is also written into the params as the start position.
                params.videoParams.setStartPosition(pausePosition);
            }
            // Removing before posting keeps at most one pending pause check.
            removeCallbacks(mCheckPauseStateRunnable);
            post(mCheckPauseStateRunnable);
        }
    }

    private void pauseOrKeepInBackground() {
        Activity activity = getActivity();
        // A finishing activity is left alone; the player is paused only for a live activity or a
        // null activity.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        pause(true);
    }



    @Override
    public void onActivityResume() {
        mIsActivityPaused = false;
        super.onActivityResume();
        // The first resume after creation needs no state restore
        if (isInit) {
            isInit = false;
            return;
        }
        // Posted with zero delay, so it runs after the rest of resume handling. When resume is
        // disabled, the flag is consumed once: play is skipped and the flag cleared. The saved
        // position is restored only when the last pause saved one, for a non-live system player.
        if (needHandlePlayState() || isPaused()) {
            postDelay(() -> {
                if (mPlayerController != null) {
                    if (!mPlayerController.isResumeDisabled()) {
                        play();
                    } else {
                        mPlayerController.setResumeDisabled(false);
                    }
                }
                if (mPositionSaved && getPlayerParams() != null && !getPlayerParams().isLive() && isSysPlayer()) {
                    seek(pausePosition);
                }
                hideMediaControllers();
            }, 0);
        }
    }

    /**
     * Each test is a substring match on the local class name, so any class name containing one of
     * these entries qualifies; a null activity gives false.
     */
    private boolean needHandlePlayState() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return getActivity().getLocalClassName().contains("BangumiDetailActivity")
                || getActivity().getLocalClassName().contains("VideoDetailActivityV2")
                || getActivity().getLocalClassName().contains("EgLiveDetailActivity")
                || getActivity().getLocalClassName().contains("NormalLiveActivity")
                || getActivity().getLocalClassName().contains("RankActivity")
                || getActivity().getLocalClassName().contains("TopicVideoActivity")
                || getActivity().getLocalClassName().contains("TimelineActivity")
                || getActivity().getLocalClassName().contains("NewPlayerActivity")
                || getActivity().getLocalClassName().contains("ProjectionPlayerActivity")
                || getActivity().getLocalClassName().contains("CarouselActivity")
                || getActivity().getLocalClassName().contains("MainActivity")
                || getActivity().getLocalClassName().contains("CtsActivity")
                || getActivity().getLocalClassName().contains("FeedActivity");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the initial screen mode only when none is set yet: vertical thumbnail if the bundle
        // preference enables it, otherwise landscape.
        if (mPlayerController != null && mPlayerController.getScreenMode() == null) {
            updatePlayerScreenMode(isEnableVerticalPlayer() ? ScreenMode.VERTICAL_THUMB : ScreenMode.LANDSCAPE, 0);
        }
    }

    @Override
    public void onAttached() {
        registerEvent(this, "DemandPlayerEventRequestLogin",
                "DemandPlayerEventRequestPlaybackSpeed", "DemandPlayerEventDisableResume",
                "BasePlayerEventPlayerContextSharingStateChanged",
                "BasePlayerEventVideoBuffering",
                "BasePlayerEventResume",
                "BasePlayerEventSeekTo",
                "BasePlayerEventPlayerPause",
                "BasePlayerEventHideMediaControllers");
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("DemandPlayerEventRequestLogin".equals(event)) {
            postEvent("BasePlayerEventOnActivityJump");
            // Defaults to 1024 unless the first argument is an Integer.
            int requestCode = 1024;
            if (args != null && args.length > 0 && args[0] instanceof Integer)
                requestCode = (int) args[0];
            // In vertical playback login starts directly, with code 2334 using the code-based
            // launcher. Otherwise the request goes to the activity host as request 200, with an
            // access key only when the first argument is a String.
            if (isVerticalPlaying()) {
                if (requestCode == 2334) {
                    LoginLauncher.startLoginWithCode(getActivity(), requestCode);
                } else {
                    LoginLauncher.startLogin(getActivity(), requestCode);
                }
            } else {
                String accessKey = null;
                if (args != null && args.length > 0 && args[0] instanceof String)
                    accessKey = (String) args[0];
                mPlayerController.getActivityHost().onRequest(200, requestCode, accessKey);
            }
        } else if ("DemandPlayerEventDisableResume".equals(event)) {
            // Only a Boolean first argument is applied; anything else is ignored.
            if (args != null && args.length >= 1 && args[0] instanceof Boolean) {
                mPlayerController.setResumeDisabled((Boolean)args[0]);
            }
        } else if ("DemandPlayerEventRequestPlaybackSpeed".equals(event)) {
            if (args != null && args.length >= 1 && args[0] instanceof Float) {
                float speed = (float) args[0];
                // The speed is applied only when the controller reports it available, and it is
                // then stored in the bundle, saved, and set on the player.
                if (mPlayerController != null && mPlayerController.query("PlaybackSpeedAvailable", Boolean.FALSE)) {
                    PlayerBundle.from(getPlayerParams()).put("bundle_key_playback_speed", speed);
                    NetworkUtils.Companion.savePlaybackSpeed(speed);
                    mPlayerController.setPlaybackSpeed(speed);
                }
            }
        } else if ("BasePlayerEventPlayerContextSharingStateChanged".equals(event)) {
            // A sharing-state change to true clears the resume-disabled flag.
            if (args != null && args.length >= 1 && Boolean.TRUE.equals(args[0])) {
                mPlayerController.setResumeDisabled(false);
            }
        } else if ("BasePlayerEventVideoBuffering".equals(event)) {
            if (args != null && args.length > 0 && args[0] instanceof Integer) {
                // Buffering code 17 posts a task that stops playback and, if an activity exists,
                // shows a notice dialog.
                if ((int)args[0] == 17) {
                    post(() -> {
                        if (mPlayerController != null) {
                            mPlayerController.stopPlayback();
                        }
                        if (getActivity() != null) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(ResStrings.video_not_download_complete)
                                    .setPositiveButton(ResStrings.video_download_i_known, (dialog, which) -> dialog.dismiss())
                                    .create().show();
                        }
                    });
                }
            }
        } else if ("BasePlayerEventResume".equals(event)) {
            resume();
        } else if ("BasePlayerEventSeekTo".equals(event)) {
            // Any Number is accepted and truncated to int; after seeking, the position is
            // rebroadcast as a video-seek event.
            if (args != null && args.length > 0 && args[0] instanceof Number) {
                int position = ((Number) args[0]).intValue();
                seek(position);
                postEvent("BasePlayerEventOnVideoSeek", position);
            }
        } else if ("BasePlayerEventPlayerPause".equals(event)) {
            pause();
        } else if ("BasePlayerEventHideMediaControllers".equals(event)) {
            hideMediaControllers();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onMediaControllerChanged(MediaController oldController, MediaController newController) {
        // Sends extra event 1027 with the new controller's type, or null when there is none, plus
        // the current screen mode.
        feedExtraEvent(1027, newController == null ? null : newController.getControllerType(), getCurrentScreenMode());
    }

    /**
     * 为判断是不是走系统播放器
     * @return true：走的系统播放器 false：不是系统播放器
     */
    private boolean isSysPlayer() {
        // Missing params or video params also count as the system player; otherwise player type 3
        // does.
        return getPlayerParams() == null || getPlayerParams().videoParams == null || getPlayerParams().videoParams.playerType == 3;
    }

    @Override
    public void onPlayerScreenModeChanged(ScreenMode oldVal, ScreenMode newVal, int feature) {
        // Sends extra event 1029 with the new mode; the old mode and the feature flags are not
        // passed on.
        feedExtraEvent(1029, newVal);
    }

    private boolean isEnableVerticalPlayer() {
        // Reads the vertical-player preference from the params bundle, defaulting to false.
        return PlayerBundle.from(getPlayerParams()).get("pref_key_player_enable_vertical_player", Boolean.FALSE).booleanValue();
    }

    @Override
    public void onMediaControllersHide() {
        // Hide and show are reported as extra events 1026 and 1025.
        feedExtraEvent(1026);
    }

    @Override
    public void onMediaControllersShow() {
        feedExtraEvent(1025);
    }
}
