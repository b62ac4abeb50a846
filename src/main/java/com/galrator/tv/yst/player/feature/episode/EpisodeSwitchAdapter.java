/*
 * Switches playback between the entries of a multi-entry playlist. A page switch can come from a
 * switch-page event, a failed playability check or playback completion, and each one goes through
 * onItemClick. onItemClick checks playability through TvUtils and then calls runResolve, which
 * asks the player controller to switch page. mCurrPage holds the page reported by feedCurrentPage,
 * and mSwitchingEpisode marks a switch in progress until onPrepared posts the after-switch event
 * and hides buffering. mSwitchType records how a switch began (1 switch-page event, 2 remote
 * event, 3 automatic) and goes back to -1 after preparation. initData caches the episode list on
 * the first prepare.
 */
package com.galrator.tv.yst.player.feature.episode;

import android.app.Activity;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.PlaylistHost;
import bl.RouteUris;
import bl.NetworkUtils;
import bl.EpisodeCodecStrategy;
import bl.PlayerContext;
import bl.BasePlayerAdapter;
import bl.StringResources;

import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.blrouter.BiliRouter;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.support.ServiceConfig;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;

import java.util.Arrays;
import java.util.List;

import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.biliplayer.basic.context.PlayerCodecConfigStrategy;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.danmaku.DanmakuDurationManager;

public class EpisodeSwitchAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private static final String TAG = "EpisodeSelectorAdapter";

    /**
     * Set when a switch starts; onPrepared clears it, posts BasePlayerEventAfterSwitchPage and
     * hides the buffering view.
     */
    private boolean mSwitchingEpisode = false;
    private boolean mFromRemote = false;
    /**
     * -1 means no switch in progress; onPrepared resets it to -1 once a switch has prepared.
     */
    private int mSwitchType = -1;
    /**
     * Filled by initData on the first onPrepared and never reassigned after that, because initData
     * returns early once it is non-null.
     */
    private ResolveResourceParams[] mEpisodeList;
    /**
     * -1 until known; while it is negative, feedCurrentPage seeds it from the resolve params'
     * mPage.
     */
    protected int mCurrPage = -1;

    public EpisodeSwitchAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * Does nothing without an activity. Otherwise it finishes the activity, and when the
     * projection entry type is 1 it also routes to /main with extras for zone 0 and the exit
     * option shown.
     */
    private void exitProjection(){
        Activity activity = getActivity();
        if (activity != null){
            activity.finish();
            if (ServiceConfig.ProjectionState.getEntryType() == 1) {
                BiliRouter.routeTo(new RouteRequest.Builder(RouteUris.toUri("/main")).extras(it -> {
                    it.put("fromOutside", "false");
                    it.put("showExit", "true");
                    it.put("zoneId", "0");
                    it.put("from", "");
                    return null;
                }).build(), activity);
            }
        }
    }

    /**
     * True only when the params hold at least two resolve entries; with one entry or missing
     * params, completion cannot advance.
     */
    private boolean hasEpisode() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null && holder.mParams != null && holder.mParams.mVideoParams.mResolveParamsArray != null
                && holder.mParams.mVideoParams.mResolveParamsArray.length > 1) {
            return true;
        }

        return false;
    }

    /**
     * Marks as current the index whose cid equals the cid of the current resolve params. The loop
     * does not break, so with duplicate cids the last match wins.
     */
    private void initData() {
        if (mEpisodeList != null) return;

        PlayerParams params = getPlayerParams();
        if (params == null) {
            return;
        }
        mEpisodeList = params.mVideoParams.getResolveParamsArray();
        if (mEpisodeList == null) return;

        for (int i = 0; i < mEpisodeList.length; i++) {
            if (mEpisodeList[i].mCid == params.mVideoParams.obtainResolveParams().mCid) {
                setCurrentEpisode(i);
            }
        }
    }

    /**
     * Live or DLNA playback skips the playability checks in onItemClick and resolves straight
     * away.
     */
    private boolean jumpCheck() {
        return EgLiveUtils.Companion.isEgLive(getPlayerParams()) || getPlayerParams() != null && getPlayerParams().isFromDlna();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, "BasePlayerEventSwitchPage", "BasePlayerEventSwitchPageRemote", "BasePlayerEventPlayingPageChanged");
    }

    /**
     * Nothing happens without an activity; an empty message falls back to a default string. An
     * outer (requested) switch only ends the switch UI, while an internal switch retries the next
     * entry.
     */
    private void onFail(String msg, int position, boolean outer) {
        if (isPlaying()) pause();
        Activity activity = getActivity();
        if (activity != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = getContext().getString(StringResources.play_check_default);
            }
            ToastHelper.showToast(activity, msg);

            if(outer) {
                postEvent("BasePlayerEventAfterSwitchPage", "");
                hideBufferingView();
            } else {
                // Wraps from the last entry to the first: with 5 entries, a failure at 4 retries 0
                // and a failure at 2 retries 3.
                if (position >= mEpisodeList.length -1) {
                    onItemClick(0, outer);
                    feedCurrentPage();
                } else {
                    onItemClick(position + 1, outer);
                    feedCurrentPage();
                }
                mSwitchType = 3;
            }
        }
    }

    /**
     * Applies a per-page codec config only when codec config is enabled and the strategy is an
     * EpisodeCodecStrategy.
     */
    private void runResolve(int page, PlayerParamsHolder holder){
        // Extra event 10007 is sent before the switch attempt, whether or not that attempt
        // succeeds.
        feedExtraEvent(10007, page);
        if (TvUtils.INSTANCE.isCodecConfigEnabled()) {
            PlayerCodecConfigStrategy config = getPlayerCodecConfigStrategy();
            PlayerParams params = getPlayerParams();
            if (config instanceof EpisodeCodecStrategy && params != null) {
                setPlayerCodecConfig((((EpisodeCodecStrategy) config).createCodecConfig(params.mVideoParams, page)));
            }
        }

        // Only a non-negative result from the controller commits mCurrPage and marks a switch in
        // progress.
        if (getPlayerController().switchToPage(page, holder) > -1) {
            mCurrPage = page;
            mSwitchingEpisode = true;
            feedCurrentPage();
        }
    }

    /**
     * Ignores out-of-range positions and the entry that the holder already has as current. Bangumi
     * entries are checked with their ep_watch_right priority (default 1) and other videos by cid
     * and avid; success resolves and failure goes to onFail. The callbacks may run later, so
     * position, holder and outer are captured as finals.
     */
    public void onItemClick(final int position, final boolean outer) {
        if (mEpisodeList == null || position < 0 || position >= mEpisodeList.length) {
            return;
        }
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder == null || holder.getCurrentIndex() == position) {
            return;
        }
        // The buffering view is shown before the check; it is hidden by onPrepared or by onFail's
        // outer branch.
        showBufferingView();

        // Bounds are checked again against the params' current array, which can differ from the
        // cached mEpisodeList. If that array cannot index the position, the switch goes ahead
        // without a check.
        ResolveResourceParams[] resolveResourceParams = getPlayerParams().mVideoParams.getResolveParamsArray();
        if (resolveResourceParams == null
                || position < 0 || position >= resolveResourceParams.length) {
            runResolve(position, holder);
         } else {
            final ResolveResourceParams videoParams = resolveResourceParams[position];
            if (jumpCheck()) {
                runResolve(position, holder);
            } else if (videoParams.isBangumi()) {
                int priority = videoParams.mExtraParams.get("ep_watch_right", 1);
                TvUtils.INSTANCE.checkBangumiPlayable(String.valueOf(videoParams.mEpisodeId), videoParams.mSeasonId, "0", priority, new TvUtils.ResolveCallback() {
                    @Override
                    public void onSuccess() {
                        runResolve(position, holder);
                    }

                    @Override
                    public void onFailure(String message) {
                        EpisodeSwitchAdapter.this.onFail(message, position, outer);
                    }
                });
            } else {
                TvUtils.INSTANCE.checkVideoPlayable(videoParams.mCid, videoParams.mAvid + "", "0", new TvUtils.ResolveCallback() {
                    @Override
                    public void onSuccess() {
                        runResolve(position, holder);
                    }

                    @Override
                    public void onFailure(String message) {
                        EpisodeSwitchAdapter.this.onFail(message, position, outer);
                    }
                });
            }
        }
    }

    @Override
    public void onEvent(String event, Object... args) {
        // Explicit requests pass outer as true, so a failed check only shows a toast and does not
        // skip ahead.
        if ("BasePlayerEventSwitchPage".equals(event)) {
            if (args != null) {
                int position = (int) args[0];
                onItemClick(position, true);
                feedCurrentPage();
                mSwitchingEpisode = true;
                mSwitchType = 1;
            }
        } else if ("BasePlayerEventSwitchPageRemote".equals(event)) {
            // Handled like a local switch, but tagged as type 2 and flagged as remote.
            if (args != null) {
                int position = (int) args[0];
                onItemClick(position, true);
                feedCurrentPage();
                mSwitchingEpisode = true;
                mSwitchType = 2;
                mFromRemote = true;
            }
        } else if ("BasePlayerEventPlayingPageChanged".equals(event)) {
            // Needs at least four args with Integers at indices 1 to 3; args[3] becomes the
            // current page. A switch type already set by a request is kept, and otherwise the
            // switch is marked automatic.
            if (args != null && args.length >= 4 && args[1] instanceof Integer && args[2] instanceof Integer && args[3] instanceof Integer) {
                mSwitchingEpisode = true;
                if (mSwitchType < 0) mSwitchType = 3;

                //原索引
                int index = (int) args[1];
                //当前索引
                mCurrPage = (Integer) args[3];

                // args[4] goes to DanmakuDurationManager.release only when six or more args are
                // present.
                if (args.length >= 6 && args[4] instanceof Integer){
                    DanmakuDurationManager.getInstance().release((Integer) args[4]);
                }
                feedCurrentPage();
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        // On the first prepare the page is seeded from the resolve params; initData may then
        // replace it with the index of the matching cid.
        if (mCurrPage < 0) {
            feedCurrentPage();
        }
        initData();
        if (mSwitchingEpisode) {
            mSwitchingEpisode = false;
            postEvent("BasePlayerEventAfterSwitchPage", "");
            hideBufferingView();
            mSwitchType = -1;
        }
        super.onPrepared(player);
    }

    /**
     * Reports mCurrPage as extra event 10001 and does nothing when there are no resolve params.
     */
    protected void feedCurrentPage() {
        PlayerParams params = getPlayerParams();
        if (params != null && params.mVideoParams != null && params.mVideoParams.mResolveParams != null) {
            if (mCurrPage < 0) {
                mCurrPage = params.mVideoParams.mResolveParams.mPage;
            }
            feedExtraEvent(10001, mCurrPage);
        }
    }

    /**
     * Keeps the holder's current index in step with mCurrPage; onItemClick compares against that
     * index to skip selecting the entry that is already current.
     */
    private void setCurrentEpisode(int currentEpisode) {
        mCurrPage = currentEpisode;
        // 更新当前参数
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null) {
            holder.setCurrentIndex(currentEpisode);
        }
    }

    /**
     * Simple class names of activities where the end of playback sends extra event 10013 instead
     * of continuing.
     */
    private static List<String> acts = Arrays.asList("TopicVideoActivity", "MainActivity", "TimelineActivity", "RankActivity", "FeedActivity", "CarouselActivity", "CtsActivity");

    /**
     * With several entries it moves to the next page. After the last page it exits projection for
     * DLNA, sends 10013 in a listed activity, sends 10012 when offline, or otherwise wraps to page
     * 0, so 3 entries at page 2 go to page 0. With one entry the same checks apply, but the final
     * fallback is resume().
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        sendCompleteMSg();
        Activity activity = getActivity();
        PlayerParams params = getPlayerParams();
        boolean isFromDlna =  params!=null && params.isFromDlna();
        if (hasEpisode() && mCurrPage >= 0) {
            if (mCurrPage >= mEpisodeList.length - 1) {//播完
                if (isFromDlna){
                    exitProjection();
                }else if (activity != null && acts.contains(activity.getClass().getSimpleName())){
                    feedExtraEvent(10013);
                    return;
                } else if (!NetworkUtils.isNetworkConnected(getContext())){
                    feedExtraEvent(10012);
                    return;
                }else {
                    mCurrPage = 0;
                }
            } else {
                mCurrPage = mCurrPage + 1;
            }
            onItemClick(mCurrPage, false);
            mSwitchType = 3;// 表示自动切页
        } else {
            if (isFromDlna){
                exitProjection();
                return;
            }else if (activity != null && acts.contains(activity.getClass().getSimpleName())){
                feedExtraEvent(10013);
                return;
            } else if (!NetworkUtils.isNetworkConnected(getContext())){
                feedExtraEvent(10012);
                return;
            } else {
                resume();
            }
        }
    }

    @Override
    public boolean onHandleMessage(Message msg) {
        // Message 10202 reports the current page again before the base class handles the message.
        if (msg.what == 10202) {
            feedCurrentPage();
        }
        return super.onHandleMessage(msg);
    }

    private void sendCompleteMSg(){

    }
}
