/*
 * Handles screen-switching behavior for on-demand playback: the back key, orientation unlock,
 * screen-mode changes and forced landscape. It works with orientation state from the base class,
 * namely the lock flag, the orientation listener and the prepared flags. Entering the vertical
 * thumbnail mode or any other mode shows a notice toast once per flag kept through NetworkUtils.
 * The toast is skipped when the activity's class name is MainActivity. Screen-mode changes also
 * toggle the detail progress bar and rescale the display view.
 */
package com.galrator.tv.yst.player.feature.switchscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bl.NetworkUtils;
import bl.PlayerContext;
import bl.PlayerScreenMode;
import bl.PlayerStrings;

import com.galrator.tv.yst.support.ToastHelper;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParamsBundle;
import tv.danmaku.biliplayer.view.PlayerDisplayView;

public class DemandSwitchScreenPlayerAdapter extends BaseSwitchScreenPlayerAdapter {
    private static final String TAG = "DemandSwitchScreenPlayerAdapter";

    public DemandSwitchScreenPlayerAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    /**
     * The fullscreen and detail notices use separate flags, so each toast appears at most once
     * until its flag is cleared.
     */
    private void checkInitNoticeFullscreen() {
        if (!NetworkUtils.isFullscreenInitNoticeShown(getContext())) {
            ToastHelper.INSTANCE.showToast(getContext(), PlayerStrings.play_init_notice);
            NetworkUtils.setFullscreenInitNoticeShown(getContext(), true);
        }
    }

    private void checkInitNoticeDetail() {
        if (!NetworkUtils.isDetailInitNoticeShown(getContext())) {
            ToastHelper.INSTANCE.showToast(getContext(), PlayerStrings.play_init_notice);
            NetworkUtils.setDetailInitNoticeShown(getContext(), true);
        }
    }

    /**
     * A null activity also skips the notice check.
     */
    private boolean needCheckInitNotice() {
        return getActivity() != null && !getActivity().getLocalClassName().equalsIgnoreCase("MainActivity");
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Because && binds tighter than ||, views are hidden in multi-window mode regardless of
        // the vertical checks.
        if (isVerticalPlaying() && isEnableVerticalPlayer() || isInMultiWindowMode()) {
            toggleViews(false);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, "BasePlayerEventUnlockOrientation");
    }

    @Override
    public boolean onBackPressed() {
        Activity activity = getActivity();
        // Returning true consumes the back press, and false lets the activity handle it.
        if (isInMultiWindowMode() || activity.getLocalClassName().equalsIgnoreCase("NewPlayerActivity")) {
            return true;
        } else if (isInVerticalFullScreenMode()) {
            postEvent("BasePlayerEventRequestPortraitPlaying", Boolean.valueOf(true));
            return true;
        } else {
            postEvent("BasePlayerEventQuit");
            if (getActivity() != null) {
                // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, requested while quitting.
                getActivity().setRequestedOrientation(1);
            }
            return false;
        }
    }

    @Override
    public void onEvent(String event, Object... args) {
        // The base class handles the event first, and this adds unlock behavior.
        super.onEvent(event, args);
        if (event.equals("BasePlayerEventUnlockOrientation")) {
            this.mIsLockOrientation = false;
            if (this.mOrientationEventListener != null) {
                this.mOrientationEventListener.enable();
            }
            if (isEnableVerticalPlayer()) {
                Activity activity = getActivity();
                // Only a player prepared after the lock, whose requested orientation is not
                // landscape (0), switches to 2, SCREEN_ORIENTATION_USER, letting the sensor and
                // user settings decide.
                if (!this.mIsPreparedWhenLock && this.mIsPrepared && activity != null && activity.getRequestedOrientation() != 0) {
                    activity.setRequestedOrientation(2);
                    if (this.mOrientationEventListener != null) {
                        this.mOrientationEventListener.enable();
                    }
                }
            }
        }
    }

    @Override
    public void onPlayerScreenModeChanged(@Nullable PlayerScreenMode oldMode, @Nullable PlayerScreenMode newMode, int screenOrientation) {
        super.onPlayerScreenModeChanged(oldMode, newMode, screenOrientation);
        PlayerDisplayView displayView = null;
        if (getViewProvider() != null) {
            displayView = getViewProvider().getDisplayView();
        }
        // A null newMode takes the else branch like any non-thumbnail mode.
        if (newMode == PlayerScreenMode.VERTICAL_THUMB) {
            postEvent("BasePlayerEventToggleDetailProgress", Boolean.valueOf(true));
            if (needCheckInitNotice()) {
                checkInitNoticeDetail();
            }
            if (displayView != null) {
                displayView.setScale(0.7f);
            }
        } else {
            postEvent("BasePlayerEventToggleDetailProgress", Boolean.valueOf(false));
            if (needCheckInitNotice()) {
                checkInitNoticeFullscreen();
            }
            if (displayView != null) {
                displayView.setScale(1f);
            }
        }
    }

    /**
     * Multi-window mode takes priority; otherwise orientation is forced only when both lock and
     * unlock are true.
     */
    protected void toggleLandPort(boolean lock, boolean unlock) {
        if (isInMultiWindowMode()) {
            switchToMultiWindowMode();
        } else if (lock && unlock) {
            //修改player orientation
            if (this.getActivity() != null) {

                // A missing key reads as 0, giving landscape; only the reverse-landscape value 8
                // is kept as is.
                int playerOri = PlayerParamsBundle.of(getPlayerParams()).get("bundle_key_player_params_controller_player_orientation", 0);
                int targetOri = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                if (playerOri == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    targetOri = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                try {
                    this.getActivity().setRequestedOrientation(targetOri);
                } catch (IllegalStateException e) {
                    BLog.e(TAG, e);
                }
            }
            // Fed whenever lock and unlock are both set, even when no activity exists to reorient.
            this.feedExtraEvent(1029);
        }
    }
}
