/*
 * Shows a bad-network toast when playback buffers often or for long. Buffering starts are
 * time-stamped while the player is prepared. A fifth start within 60 s of the oldest stamp
 * triggers the tip, and a single stall still going after 6 s triggers it through a delayed
 * runnable. The tip appears only when the current quality is found after the first entry of the
 * play index list. It is shown at most twice per adapter, with a second toast only 5 minutes after
 * the first. Seeks and re-prepares clear the stamps so they don't count toward the limit.
 */
package com.galrator.tv.yst.player.feature.quality;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.BasePlayerAdapter;
import bl.PlaylistHost;
import bl.PlayerContext;
import bl.StringResources;

import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.VodIndex;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BufferingRecordPlayerAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {

    /**
     * Also used as the initial capacity of the stamp list.
     */
    private static final int BAD_NETWORK_BUFFERING_COUNT = 5;
    /**
     * 300000 ms, the minimum gap between the first and second toast.
     */
    private static final int FIVE_MINUTE = 5 * 60 * 1000;
    private List<Long> mBufferingTimes;
    private boolean mIsBuffering;
    private String mBadNetworkQualityStr;
    /**
     * Stamps of toasts actually shown. Nothing in this class clears this list, so it limits toasts
     * for the adapter's whole life.
     */
    private List<Long> mShowCount = new ArrayList<>();

    /**
     * Runs 6 s after a buffering start. It shows the tip only if buffering has not ended in the
     * meantime, clearing the stamps so this stall is not also counted toward the five-stamp limit.
     */
    private Runnable mRecordBufferTime = new Runnable() {
        @Override
        public void run() {
            if (mIsBuffering) {
                if (mBufferingTimes != null) {
                    mBufferingTimes.clear();
                }
                showBadNetworkTips();
            }
        }
    };

    public BufferingRecordPlayerAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * Called on every buffering start while prepared. It marks buffering as active and adds a
     * stamp from elapsedRealtime, which is not affected by wall-clock changes.
     */
    private void recordBuffering() {
        mIsBuffering = true;
        if (mBufferingTimes == null) {
            mBufferingTimes = new ArrayList<>(BAD_NETWORK_BUFFERING_COUNT);
        }
        mBufferingTimes.add(SystemClock.elapsedRealtime());
        // With five stamps, the toast is tried only if the oldest stamp is less than 60 s old.
        // Otherwise the oldest is dropped and the window slides.
        if (mBufferingTimes.size() >= BAD_NETWORK_BUFFERING_COUNT) {
            Long time = mBufferingTimes.get(0);
            if (SystemClock.elapsedRealtime() - time >= 60 * 1000) {
                mBufferingTimes.remove(0);
            } else {
                showBadNetworkTips();
                mBufferingTimes.clear();
            }
        } else {
            // Each start with fewer than five stamps restarts the 6 s timer, so it measures the
            // latest stall only.
            removeCallbacks(mRecordBufferTime);
            postDelay(mRecordBufferTime, 6000);
        }
    }

    /**
     * Checks that the player is prepared and every part of the params chain is present before it
     * looks up the current quality. The controls are hidden first, even if a later check stops the
     * toast.
     */
    private void showBadNetworkTips() {
        if (!isPrepared()) return;
        hideMediaControllers();
        Activity activity = getActivity();
        PlayerParamsHolder playerParamsHolder = getPlayerParamsHolder();
        if (activity == null || playerParamsHolder == null) return;
        PlayerParams playerParams = playerParamsHolder.mParams;
        if (playerParams == null) return;
        VideoViewParams videoParams = playerParams.mVideoParams;
        if (videoParams == null) return;
        MediaResource curPlayableParams = videoParams.getMediaResource();
        if (curPlayableParams == null) return;
        if (curPlayableParams.getPlayIndex() == null) return;
        PlayerParamsHolder playerParamsHolder1 = getPlayerParamsHolder();
        if (playerParamsHolder1 == null) return;
        MediaResource mediaResource = playerParamsHolder1.mParams.mVideoParams.getMediaResource();
        if (mediaResource == null) return;
        VodIndex vodIndex = mediaResource.vodIndex;
        if (vodIndex == null) return;
        List<PlayIndex> playIndexList = vodIndex.playIndexList;
        PlayIndex curIndex = mediaResource.getPlayIndex();
        if (playIndexList == null || playIndexList.size() == 0 || curIndex == null)
            return;
        // Keeps the last index whose typeTag matches the current one. A result of -1 means no
        // match, and 0 means the first entry. Both return without a toast.
        int curIndexPos = -1;
        int size = playIndexList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(curIndex.typeTag, playIndexList.get(i).typeTag)) {
                curIndexPos = i;
            }
        }
        if (curIndexPos <= 0) {
            return;
        }
        // With one earlier toast at 0 min, a request at 3 min is dropped and one at 6 min is
        // shown. After two toasts every request is dropped.
        int showCount = mShowCount.size();
        if (showCount == 1) {
            Long first = mShowCount.get(0);
            if ((SystemClock.elapsedRealtime() - first) < FIVE_MINUTE) return;
        } else if (showCount >= 2) {
            return;
        }
        mShowCount.add(SystemClock.elapsedRealtime());
        ToastHelper.showToast(getContext(), TvUtils.Companion.getString(StringResources.player_buffer_tips));
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Seek, buffering start and buffering end events are routed to onEvent.
        registerEvent(this, "BasePlayerEventOnVideoSeek", "BasePlayerEventVideoBuffering",
                "BasePlayerEventVideoBufferingEnd");
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventOnVideoSeek".equals(event)) {
            if (mBufferingTimes != null) {
                mBufferingTimes.clear();
            }
        } else if (event.equals("BasePlayerEventVideoBuffering")) {
            // Buffering before prepare, such as initial loading, is not counted.
            if (isPrepared()) {
                recordBuffering();
            }
        } else if (event.equals("BasePlayerEventVideoBufferingEnd")) {
            if (isPrepared()) {
                mIsBuffering = false;
                removeCallbacks(mRecordBufferTime);
            }
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle data) {
        boolean ret = super.onInfo(mp, what, extra, data);
        // The player's own buffering-end info also ends the stall and cancels the 6 s check, in
        // addition to the buffering-end event.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mIsBuffering = false;
            removeCallbacks(mRecordBufferTime);
        }
        return ret;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        // Each prepare starts with no stamps, so buffering from before it does not count toward
        // the five-stamp limit.
        if (mBufferingTimes != null) {
            mBufferingTimes.clear();
        }
    }
}
