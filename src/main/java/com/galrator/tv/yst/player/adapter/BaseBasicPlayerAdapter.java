/*
 * Player adapter that shows a preloading overlay when its view is created, binds a buffering view,
 * works out a title and runs a watch-right check for the current page. The check goes to a bangumi
 * (PGC) path or a UGC path. When a check fails, it walks forward through the playlist pages and
 * finishes the activity once it runs out. Player callbacks do most of the work: onPrepared clears
 * the overlays, onInfo toggles the buffering view, and handler messages for resolve failures or
 * slow resolving push error text onto the preloading overlay through performReact. A
 * self-reposting refresh task feeds position, duration and buffer fraction while the detail
 * progress bar is open.
 */
package com.galrator.tv.yst.player.adapter;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import bl.BasePlayerAdapter;
import bl.LogUtils;
import bl.NetworkUtils;
import bl.PlayerContext;
import bl.PlaylistHost;
import bl.ResIds;
import bl.ResolveException;
import bl.ScreenMode;
import bl.StringResources;
import com.bilibili.commons.StringUtils;

import com.bilibili.lib.media.resource.PlayerCodecConfig;
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason;
import com.galrator.tv.yst.player.widget.PreloadingViewHolder;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;

import java.util.Locale;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.PlayerParamsReader;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.view.BufferingViewHolder;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Subclasses can change AUTO_REFRESH_PERIOD and override the protected onRefresh, getTitle and
 * getBufferedPercentage to change what the refresh loop reports.
 */
public class BaseBasicPlayerAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    private static final String TAG = "BaseBasicPlayerAdapter";
    protected static final int ACTION_BASE = 5000100;
    /**
     * Delay in ms for message 20101, which setTitleAndCheckPermission posts; onPrepared and both
     * resolve-failure cases remove it, so it is delivered only when none of them runs within 800
     * ms.
     */
    private static final int PLAYER_PREPARE_TIMEOUT = 800;
    /**
     * Created in onViewCreated and null before it; it shows from view creation until onPrepared,
     * and performReact reuses it to display error text.
     */
    private PreloadingViewHolder mPlayerPreloadingViewHolder;
    private BufferingViewHolder mBufferingViewHolder;
    /**
     * Handler message whose msg.obj is read as a start timestamp; both performReact overloads
     * remove it, so an error already on screen cancels the too-slow tip.
     */
    private static final int CHECK_RESOLVE_SPEED = 5000202;
    /**
     * With the 18000 ms bound below, this sets a window: only an elapsed time from 10000 ms up to
     * 17999 ms produces the too-slow tip.
     */
    private static final int CHECK_RESOLVE_SPEED_DELAYED_TIME = 10000;
    private static final int CHECK_RESOLVE_SPEED_MAX_DELAYED_TIME = 18000;
    private boolean mSwitchingPage = false;
    /**
     * Period in ms of mRefreshTask's repost, also passed to onRefresh as delayMs.
     */
    protected long AUTO_REFRESH_PERIOD = 800;
    private int mLastLiveTime = 0;
    public BaseBasicPlayerAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    /**
     * One counter is shared by checkPgc and checkUgc and counts hops to a next page after failed
     * right checks; it is reset only when it passes twice the page count and the activity
     * finishes.
     */
    private int checkLoopCount;
    // Live streams skip the permission check.
    private boolean jumpCheck(){
        return EgLiveUtils.Companion.isLive(getPlayerParams());
    }

    /**
     * True only when the resolve params' mFrom is exactly "projection"; any null link in the chain
     * gives false.
     */
    private boolean isProjection() {
        if (getPlayerParams() != null && getPlayerParams().videoParams != null && getPlayerParams().videoParams.resolveParams != null){
            return "projection".equals(getPlayerParams().videoParams.resolveParams.mFrom);
        }
        return false;
    }

    /**
     * Example of the UGC fallback: with an empty display title and mPage 3 (not projection, not
     * live), the title becomes "P3". A bangumi page with an empty title uses the readable form of
     * mPageIndex instead.
     */
    private void setTitleAndCheckPermission() {
        if(getContext() == null) {
            return;
        }

        PlayerParams p = getPlayerParams();
        if (p == null) {
            return;
        }
        PlayerParamsReader reader = PlayerParamsReader.from(p);
        String title = p.getDisplayTitle();

        if (p.isBangumi()) {
            String fakeTitle = reader.getString("bundle_key_season_title", "");
            if (TextUtils.isEmpty(title)) {
                title = BiliBangumiSeason.getReadableIndexTitle(p.videoParams.resolveParams.mPageIndex);
            }
        } else {
            String fakeTitle = reader.getString("bundle_key_player_params_title", "");
            if (!isProjection() && !isLive()) {
                if (TextUtils.isEmpty(title)) {
                    if (p.videoParams != null && p.videoParams.resolveParams != null) title = "P" + p.videoParams.resolveParams.mPage;
                }
            }
        }
        // Without resolve params it returns before arming the 20101 timeout and before any right
        // check.
        ResolveResourceParams rp = p.videoParams.resolveParams;
        if (rp == null) {
            return;
        }
        sendMessage(20101, null, PLAYER_PREPARE_TIMEOUT);

        // The initial check passes jumpOnSuccess false, so success keeps the current page and only
        // a failure moves on to other pages.
        if (!jumpCheck()) {
            if (rp.isBangumi()) {
                checkPgc(rp, false);
            } else {
                checkUgc(rp, false);
            }
        }
    }

    private boolean isLive(){
        return EgLiveUtils.Companion.isLive(getPlayerParams());
    }

    /**
     * Asks TvUtils for the episode's right using the ep_watch_right extra, which defaults to 1. On
     * a failure it pauses, toasts the message, finishes if there is no multi-page list, and
     * otherwise retries on the next page with jumpOnSuccess true, so the first page that passes is
     * switched to and 10007 is fed.
     */
    public void checkPgc(ResolveResourceParams resolveParams, boolean jumpOnSuccess){
        int watchRight = resolveParams.mExtraParams.get("ep_watch_right", 1);
        TvUtils.instance.checkBangumiRight(String.valueOf(resolveParams.mEpisodeId),
                resolveParams.mSeasonId,
                "0",
                watchRight,
                new TvUtils.ResolveCallback() {
                    @Override
                    public void onResolved() {
                        if (jumpOnSuccess) {
                            getPlayerController().switchToPage(resolveParams.mPage);
                            feedExtraEvent(10007, resolveParams.mPage);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Activity activity = getActivity();
                        if(activity != null) {
                            if (TextUtils.isEmpty(msg)) {
                                // An empty server message falls back to the default play-check
                                // string.
                                msg = getContext().getString(StringResources.play_check_default);
                            }
                             if (isPlaying()) {
                                 pause();
                            }
                            ToastHelper.showToast(activity, msg);
                            ResolveResourceParams[] pages = getPlayerParams().videoParams.getPages();
                            // A missing page array or a single page leaves nothing to try, so the
                            // activity closes right away.
                            if ((pages == null) || (pages.length == 1)) {
                                activity.finish();
                                return;
                            }

                            final int index = pages.length;
                            // 防止死循环
                            if (checkLoopCount > index * 2) {
                                checkLoopCount = 0;
                                activity.finish();
                                return ;
                            }

                            // mPage is used directly as an array index and wraps to 0. Example:
                            // with 3 pages and mPage 2, 3 is not below 3, so pages[0] is checked
                            // next.
                            ResolveResourceParams nextPage = pages[(resolveParams.mPage + 1) < index ? resolveParams.mPage + 1 : 0];
                            checkPgc(nextPage, true);
                            // With 3 pages the limit is 6, so a failure that sees the counter at 7
                            // finishes the activity and resets the counter.
                            checkLoopCount += 1;
                        }
                    }
                });
    }

    /**
     * For projection playback with jumpOnSuccess, it switches page without asking the server.
     * Otherwise it checks the right by cid and avid as a string, with the same page-walking
     * failure handling as checkPgc.
     */
    public void checkUgc(ResolveResourceParams resolveParams, boolean jumpOnSuccess){
        if (getPlayerParams() != null && getPlayerParams().videoParams != null && getPlayerParams().videoParams.resolveParams != null && "projection".equals(getPlayerParams().videoParams.resolveParams.mFrom) && jumpOnSuccess) {
            getPlayerController().switchToPage(resolveParams.mPage);
            feedExtraEvent(10007, resolveParams.mPage);
            return;
        }
        TvUtils.instance.checkUgcRight(resolveParams.mCid,
                "" + resolveParams.mAvid,
                "0",
                new TvUtils.ResolveCallback() {
                    @Override
                    public void onResolved() {
                        if (jumpOnSuccess) {
                            getPlayerController().switchToPage(resolveParams.mPage);
                            feedExtraEvent(10007, resolveParams.mPage);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Activity activity = getActivity();
                        if(activity != null) {
                            if (TextUtils.isEmpty(msg)) {
                                msg = getContext().getString(StringResources.play_check_default);
                            }
                            if (isPlaying()) {
                                pause();
                            }
                            ToastHelper.showToast(activity, msg);

                            ResolveResourceParams[] pages = getPlayerParams().videoParams.getPages();
                            if ((pages == null) || (pages.length == 1)) {
                                activity.finish();
                                return;
                            }

                            final int index = pages.length;
                            // 防止死循环
                            if (checkLoopCount > index * 2) {
                                checkLoopCount = 0;
                                activity.finish();
                                return ;
                            }

                            // Same wrap-around as in checkPgc: the last index goes back to
                            // pages[0].
                            ResolveResourceParams nextPage = pages[(resolveParams.mPage + 1) < index ? resolveParams.mPage + 1 : 0];
                            checkUgc(nextPage, true);
                            checkLoopCount += 1;
                        }
                    }
                });
    }

    /**
     * Uses the "GetAsyncPos" property when it is positive, as pos over getDuration. For example,
     * 30000 over 60000 gives 0.5. Otherwise it divides the buffered progress by 100, so 40 gives
     * 0.4. It returns 0 with no player context.
     */
    protected float getBufferedPercentage() {
        PlayerContext ctx = getPlayerController();
        if (ctx != null) {
            int pos = (int) ctx.getIntProperty("GetAsyncPos", 0);
            float buffer;
            float duration;
            if (pos > 0) {
                buffer = (float) pos;
                duration = (float) getDuration();
            } else {
                buffer = (float) ctx.getBufferedProgress();
                duration = 100.0F;
            }

            return buffer / duration;
        } else {
            return 0.0F;
        }
    }

    /**
     * For bangumi, an all-digit mPageIndex such as "12" is put into the episode template, and a
     * page title adds " - title" after it. A non-digit index is kept as is. With no index, it uses
     * the page title, then the bundle title. For other videos it returns "pageTitle-bundleTitle",
     * e.g. "Intro-MyVideo", or just the bundle title. It returns null when the holder or its
     * params are missing.
     */
    protected String getTitle() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null && holder.playerParams != null) {
            PlayerParams p = holder.playerParams;
            ResolveResourceParams params = holder.playerParams.videoParams.getResolveParams();
            PlayerParamsReader reader = PlayerParamsReader.from(p);
            String fakeTitle = reader.getString("bundle_key_player_params_title", "");
            String title;
            if (p.isBangumi()) {
                if (!TextUtils.isEmpty(params.mPageIndex)) {
                    title = params.mPageIndex;

                    if (StringUtils.isDigits(title)) {
                        title = String.format(Locale.US, "第%s话", params.mPageIndex);
                    }

                    if (!TextUtils.isEmpty(params.mPageTitle)) {
                        title = String.format(Locale.US, "%s - %s", title, params.mPageTitle);
                    }
                } else {
                    title = params.mPageTitle;
                    if (TextUtils.isEmpty(title)) {
                        title = fakeTitle;
                    }
                }
            } else {
                if (params != null && params.mPageTitle != null) {
                    title = holder.playerParams.videoParams.getResolveParams().mPageTitle + "-" + fakeTitle;
                } else {
                    title = fakeTitle;
                }
            }

            return title;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityDestroy() {
        // Removes the self-reposting refresh runnable before the base teardown, so it stops
        // posting itself again.
        removeCallbacks(mRefreshTask);
        super.onActivityDestroy();
    }

    protected final void retryPlaying() {
        // Clears every pending callback and message, including the 20101 timeout and the
        // slow-resolve check, so stale ones cannot fire against the new resolve attempt.
        getHandler().removeCallbacksAndMessages(null);
        executeResolverTask(getContext(), null);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        BLog.e(TAG,"onError what = "+what+",extra = "+extra);
        PlayerCodecConfig codecConfig = getPlayerCodecConfig();

        // The play-failed tip is shown only when the error count has reached its maximum and the
        // codec type is NONE; the base onError runs in every case.
        if (codecConfig.errorCount >= codecConfig.maxErrorCount && codecConfig.codecType.equals(PlayerCodecConfig.CodecType.NONE)) {
            performReact(StringResources.PlayerReactTips_play_failed);
        }
        return super.onError(iMediaPlayer, what, extra);
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventToggleDetailProgress".equals(event)) {
            // Removing first means toggling open twice still leaves a single loop; args[0] must be
            // a Boolean.
            removeCallbacks(mRefreshTask);
            boolean open = (boolean) args[0];
            if (open) {
                post(mRefreshTask);
            }
        }
    }

    /**
     * Runs once right away when posted, then reposts itself every AUTO_REFRESH_PERIOD ms until it
     * is removed.
     */
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            onRefresh(AUTO_REFRESH_PERIOD,false);
            postDelay(this, AUTO_REFRESH_PERIOD);
        }
    };
    /**
     * delayMs and once are not read here. It feeds 10015 with the current position, the duration
     * and the buffered fraction.
     */
    protected void onRefresh(long delayMs, boolean once) {
        int current = getCurrentPosition();
        int duration = getDuration();
        float buffered = getBufferedPercentage();

        feedExtraEvent(10015, current, duration, buffered);
    }

    @Override
    public boolean onHandleMessage(Message msg) {

        switch (msg.what) {
            case CHECK_RESOLVE_SPEED: {
                // Example: stamped at t and handled at t+12000, the tip shows; at t+20000 nothing
                // shows.
                Long sta = (Long) msg.obj;
                if (sta != null) {
                    long end = System.currentTimeMillis();
                    if (end - sta >= CHECK_RESOLVE_SPEED_DELAYED_TIME) {
                        if (end - sta < CHECK_RESOLVE_SPEED_MAX_DELAYED_TIME) {
                            performReact(StringResources.PlayerReactTips_too_slowly);
                        }
                    }
                }
                break;
            }
            // Resolve failure: cancels the prepare timeout, hides buffering, stops playback unless
            // the state is 0, and shows the exception's message. An empty message or a
            // non-exception payload falls back to the need-pay tip.
            case 10102: {
                removeMessages(20101);
                hideBufferingView();
                postEvent("BasePlayerEventResolveFailed");
                if (getState() != 0) {
                    stopPlayback();
                }
                if (msg.obj instanceof ResolveException) {
                    ResolveException exception = (ResolveException) msg.obj;
                    if (!TextUtils.isEmpty(exception.getMessage())) {
                        performReact(exception.getMessage());
                    } else {
                        performReact(StringResources.PlayerReactTips_need_pay);
                    }
                } else {
                    performReact(StringResources.PlayerReactTips_need_pay);
                }

                break;
            }
            case 10201: {
                feedExtraEvent(10026);
                break;
            }
            // Same teardown as 10102, but the error text is expected as a String in msg.obj.
            case 30001: {
                removeMessages(20101);
                hideBufferingView();
                postEvent("BasePlayerEventResolveFailed");
                if (getState() != 0) {
                    stopPlayback();
                }
                if (msg.obj != null && msg.obj instanceof String) {
                    String errorMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        performReact(errorMsg);
                    } else {
                        performReact(StringResources.PlayerReactTips_need_pay);
                    }
                } else {
                    performReact(StringResources.PlayerReactTips_need_pay);
                }
                break;
            }
        }
        // Each case breaks rather than returns, so the base handler still receives every message.
        return super.onHandleMessage(msg);
    }

    @Override
    public void onPlayerScreenModeChanged(@Nullable ScreenMode fromMode, @Nullable ScreenMode toMode,
                                          int reason) {
        super.onPlayerScreenModeChanged(fromMode, toMode, reason);
        if (mPlayerPreloadingViewHolder != null) {
            // Redraws the overlay for the new mode, because its layout depends on vertical-thumb
            // mode and on projection.
            mPlayerPreloadingViewHolder.updateLayout(toMode == ScreenMode.VERTICAL_THUMB, !isProjection());
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        BLog.e(TAG,"onPrepared");
        hideMediaControllers();
        // Cancels the prepare timeout armed in setTitleAndCheckPermission.
        removeMessages(20101);
        if (mPlayerPreloadingViewHolder != null && mPlayerPreloadingViewHolder.isShowing()) {
            mPlayerPreloadingViewHolder.hide();
        }
        if (isBufferingViewShown()) {
            hideBufferingView();
        }
        Activity activity = getActivity();
        // From here on, the volume keys adjust the music stream while this activity is in front.
        if (activity != null) activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        PlayerParams p = getPlayerParams();
        if (p != null) {
            // Feeds the current page, then the season id for bangumi, or the cid for live pages
            // when it is positive.
            feedExtraEvent(10011,p.getCurrentPage());
            if (p.videoParams!=null && p.videoParams.resolveParams != null) {
                if (p.videoParams.resolveParams.isBangumi()) {
                    String seasonId = p.videoParams.resolveParams.mSeasonId;
                    if (!TextUtils.isEmpty(seasonId)) {
                        feedExtraEvent(10019,seasonId);
                    }
                } else {
                    if (p.videoParams.resolveParams.isLive()) {
                        long cid = p.videoParams.resolveParams.mCid;
                        if (cid > 0) {
                            feedExtraEvent(10036,cid);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra, Bundle bundle) {
        BLog.e(TAG,"onInfo what = "+what+",extra = "+extra);
        boolean handle = false;
        // With no handler, every info code goes straight to the base class.
        if (getHandler() != null) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                    BLog.e(TAG, "onInfo MEDIA_INFO_BUFFERING_START");
                    showBufferingView();
                    postEvent("BasePlayerEventVideoBuffering");
                    feedExtraEvent(10022);
                    break;
                }
                case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    BLog.e(TAG, "onInfo MEDIA_INFO_BUFFERING_END");
                    postEvent("BasePlayerEventVideoBufferingEnd");
                    if (getRootView() != null) {
                        // Posted to the root view, so the hide runs on the UI thread after the
                        // callbacks already queued there.
                        getRootView().post(this::hideBufferingView);
                    }
                    feedExtraEvent(10023);
                    break;
                }
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                    BLog.e(TAG, "onInfo MEDIA_INFO_VIDEO_RENDERING_START");
                    if (getRootView() != null) {
                        getRootView().post(this::hideBufferingView);
                    }
                    // Reports the codec type in use when the first frame is rendered.
                    feedExtraEvent(10025, getPlayerCodecConfig().codecType);
                    break;
                }
                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE: {
                    LogUtils.d(TAG, "media not seekable");
                    // Not-seekable is consumed here, and the method returns true without calling
                    // the base.
                    handle = true;
                    break;
                }
            }
            if (handle) {
                return true;
            }
        }
        return super.onInfo(iMediaPlayer, what, extra, bundle);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Hides buffering after the base release, so no spinner is left over a released player.
        hideBufferingView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context, no overlay or buffering holder is set up and no permission check
        // runs.
        if(getContext() == null){
            return ;
        }
        mPlayerPreloadingViewHolder = new PreloadingViewHolder();
        mPlayerPreloadingViewHolder.attachTo((ViewGroup) findViewById(ResIds.preparing));
        // The overlay is shown immediately, laid out for the current screen mode and projection
        // state.
        mPlayerPreloadingViewHolder.show(isInVerticalThumbScreenMode(), !isProjection());
        if (getViewProvider() != null) {
            mBufferingViewHolder = getViewProvider().getBufferingViewHolder();
            if (mBufferingViewHolder != null) {
                mBufferingViewHolder.bind();
            }
        }
        // Runs last, so the timeout and right check start only after the overlay and buffering
        // views are bound.
        setTitleAndCheckPermission();
    }

    /**
     * Cancels the slow-resolve check and swaps in the network-problem tip when the device is
     * offline. If the overlay has been hidden it shows it again, then sets the error resource.
     */
    private void performReact(int strId){
        getHandler().removeMessages(CHECK_RESOLVE_SPEED);
        if(!NetworkUtils.isNetworkConnected(getContext())){
            strId = StringResources.PlayerReactTips_network_problem;
        }
        if(mPlayerPreloadingViewHolder != null){
            if (!mPlayerPreloadingViewHolder.isShowing()) {
                mPlayerPreloadingViewHolder.show(isInVerticalThumbScreenMode(), !isProjection());
            }
            mPlayerPreloadingViewHolder.showErrorRes(strId);
        }
    }

    /**
     * Splits on ":" and uses only the first two parts. "-10403:Need VIP" feeds 10031 and returns
     * "Need VIP" followed by a newline, a label and the code. "10000:Blocked" returns just
     * "Blocked". Any other code returns the need-pay tip plus the code. Text without a colon
     * becomes the need-pay tip. "-10403:" splits to one part, so it also returns need-pay plus the
     * code.
     */
    private String getErrorMsg(String msg){
        if(msg.contains(":")){
            String [] msgSource = msg.split(":");
            String code = msgSource[0];
            if(TextUtils.equals(code, "-10403")){
                if(msgSource.length > 1) {
                    feedExtraEvent(10031);
                    return msgSource[1]+"\n错误码："+code;
                } else {
                    return TvUtils.instance.getString(StringResources.PlayerReactTips_need_pay) + "\n错误码："+code;
                }
            }else if (TextUtils.equals(code, "10000")) {
                if (msgSource.length > 1) {
                    return msgSource[1];
                } else {
                    return TvUtils.instance.getString(StringResources.PlayerReactTips_need_pay) + "\n错误码："+code;
                }
            } else {
                return TvUtils.instance.getString(StringResources.PlayerReactTips_need_pay) + "\n错误码："+code;
            }
        } else {
            return TvUtils.instance.getString(StringResources.PlayerReactTips_need_pay);
        }
    }

    /**
     * Unlike the int overload, there is no offline check here. Every message goes through
     * getErrorMsg, so plain text without a colon is replaced by the need-pay tip.
     */
    private void performReact(String msg){
        getHandler().removeMessages(CHECK_RESOLVE_SPEED);
        if(mPlayerPreloadingViewHolder != null){
            if (!mPlayerPreloadingViewHolder.isShowing()) {
                mPlayerPreloadingViewHolder.show(isInVerticalThumbScreenMode(), !isProjection());
            }
            mPlayerPreloadingViewHolder.showError(getErrorMsg(msg));
        }
    }


}
