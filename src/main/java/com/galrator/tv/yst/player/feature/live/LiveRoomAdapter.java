/*
 * Switches a live stream to another line and shows text error messages, in response to two player
 * events. A line-switch request goes ahead only when the current media resource has a play index.
 * It records the requested index and cancels any resolve still in progress. It then builds a
 * LiveLinePlayerParamsResolver for that index and runs it through executeResolverTask, keeping the
 * returned Future. That Future lets the next switch, or destruction of the activity, cancel the
 * work. mSwitchingLiveLine is set when a switch starts and cleared by the resolver's success
 * callback.
 */
package com.galrator.tv.yst.player.feature.live;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import bl.LiveLinePlayerParamsResolver;
import bl.PlaylistHost;
import bl.PlayerContext;
import bl.PlayerControllerHandler;
import bl.BasePlayerAdapter;

import com.bilibili.lib.media.resource.MediaResource;

import java.util.concurrent.Future;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveRoomAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private LiveLinePlayerParamsResolver liveLinePlayerParamsResolver;
    /**
     * Future returned by executeResolverTask for the current resolver; cancelled and cleared by
     * cancelChaningPlayIndex.
     */
    private Future<?> mLastTask;
    /**
     * True from a switch request until the resolver reports onResolved; onFailed leaves it
     * unchanged.
     */
    private boolean mSwitchingLiveLine = false;
    /**
     * Index of the most recently requested line; stays -1 until the first switch event.
     */
    private int mLastIndex = -1;
    private boolean mFromRemote = false;

    public LiveRoomAdapter(@NonNull PlayerContext playerController) {
        super(playerController);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Stops any pending line resolve before the resolver reference is dropped with the
        // activity.
        cancelChaningPlayIndex();
        liveLinePlayerParamsResolver = null;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Subscribes to exactly the two event names that onEvent handles.
        registerEvent(this, "BasePlayerEventSwitchLiveLine", "BasePlayerEventShowLiveMsg");
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventSwitchLiveLine".equals(event)) {
            if (!isSwitchable()) {
                return;
            }

            // Null or empty args are ignored; args[0] is unboxed as an int, so a non-Integer
            // argument throws ClassCastException.
            if (args != null && args.length >= 1) {
                mLastIndex = (int) args[0];
                mSwitchingLiveLine = true;
                changeLineIndex((int) args[0]);
            }
        } else if ("BasePlayerEventShowLiveMsg".equals(event)) {
            if (args != null && args.length >= 1) {
                showError((String) args[0]);
            }
        }
    }

    /**
     * True only when the params holder, its params and the media resource all exist and the
     * resource reports a non-null play index.
     */
    private boolean isSwitchable() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null) {
            PlayerParams playerParams = holder.params;
            if (playerParams != null) {
                MediaResource mediaResource = playerParams.videoViewParams.mediaResource;
                if (mediaResource != null) {
                    return mediaResource.getPlayIndex() != null;
                }
            }

        }
        return false;
    }

    protected void changeLineIndex(int index) {
        BLog.e("LiveLineSwitchAdaper", "changeLineIndex, index = " + index);
        showBufferingView();
        // Cancelling first means rapid requests, say index 1 then index 2, leave only the resolve
        // for index 2 running.
        cancelChaningPlayIndex();

        PlayerControllerHandler playerHandler = new PlayerControllerHandler(getPlayerController());
        liveLinePlayerParamsResolver = new LiveLinePlayerParamsResolver(getContext(), playerHandler, getPlayerParamsHolder(), index);
        liveLinePlayerParamsResolver.setOnResolveListener(mOnResolveListener);
        mLastTask = executeResolverTask(getContext(), liveLinePlayerParamsResolver);
    }

    protected void cancelChaningPlayIndex() {
        if (liveLinePlayerParamsResolver != null && !liveLinePlayerParamsResolver.isCancelled()) {
            liveLinePlayerParamsResolver.cancel();
            liveLinePlayerParamsResolver = null;
        }
        if (mLastTask != null) {
            // Passing true lets the running task be interrupted, not just skipped if it has not
            // started.
            mLastTask.cancel(true);
            mLastTask = null;
        }
    }

    private void showError(String msg) {
        PlayerContext playerController = getPlayerController();
        if (playerController != null) {
            // Playback is stopped before the message carrying the text is posted through a fresh
            // handler.
            playerController.stopPlayback();

            PlayerControllerHandler playerHandler = new PlayerControllerHandler(playerController);
            Message msgShow = Message.obtain();
            // 带文案的错误提示消息
            msgShow.what = 30001;
            msgShow.obj = msg;
            playerHandler.sendMessage(msgShow);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        super.onPrepared(player);
    }

    public void saveQualityPrefer(int quality) {
    }

    /**
     * On success it only clears the switching flag; onFailed does nothing.
     */
    private LiveLinePlayerParamsResolver.OnResolveListener mOnResolveListener = new LiveLinePlayerParamsResolver.OnResolveListener() {
        @Override
        public void onResolved() {
            if (mSwitchingLiveLine) {
                mSwitchingLiveLine = false;
            }
        }

        @Override
        public void onFailed() {

        }
    };
}
