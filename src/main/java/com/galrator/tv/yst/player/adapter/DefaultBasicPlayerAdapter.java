/*
 * Adapter that reports playback state to the player's extra-event channel and supplies a seekable
 * media controller with the data and actions it needs. Each onPrepared clears the page-switch
 * guard, recomputes whether more pages follow, and restarts a self-reposting task that calls
 * onRefresh every AUTO_REFRESH_PERIOD; onActivityDestroy removes that task. Any seekable
 * controller that gets installed is given mLandscapeController, which forwards title, position,
 * live time, play toggling and next-page requests to this adapter. mMoreEp and mSwitchingPage are
 * shared between the event handlers, onPrepared and that delegate.
 */
package com.galrator.tv.yst.player.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.MediaController;
import bl.PagerController;
import bl.PlayerContext;
import bl.SeekableMediaController;

import com.bilibili.droid.StringUtils;
import com.bilibili.lib.account.AccountProvider;
import com.galrator.tv.yst.support.SupportHelper;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;

import java.util.Locale;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerBundle;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DefaultBasicPlayerAdapter extends BaseBasicPlayerAdapter {
    private static final String TAG = "DefaultBasicPlayerAdapter";
    /**
     * Cached result of hasNextEpisode that the delegate's hasNext reads; it is refreshed on
     * prepare and on the page-changed and video-update events.
     */
    private boolean mMoreEp;
    /**
     * Set when playNext starts a page switch and cleared only in onPrepared, so further next
     * requests are dropped until the new page is prepared.
     */
    private boolean mSwitchingPage = false;
    /**
     * Used both as the repost delay and as the duration passed to onRefresh; it is not final, so a
     * subclass can change it.
     */
    protected long AUTO_REFRESH_PERIOD = 800;
    /**
     * Last computed live elapsed time, handed back while playback is stopped so the live clock
     * holds still.
     */
    private long mLastLiveTime = 0;
    /**
     * Reposts itself after each run, so it keeps firing every period until removeCallbacks cancels
     * it.
     */
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            onRefresh(AUTO_REFRESH_PERIOD, false);
            postDelay(this, AUTO_REFRESH_PERIOD);
        }
    };

    public DefaultBasicPlayerAdapter(@NonNull PlayerContext context) {
        super(context);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, "BasePlayerEventPlayingPageChanged",
                "BasePlayerEventOnVideoUpdate",
                "BasePlayerEventToggleDetailProgress");
    }

    @Override
    public void onEvent(String event, Object... args) {
        // The detail-progress toggle event is also registered but needs no handling here.
        if ("BasePlayerEventPlayingPageChanged".equals(event) || "BasePlayerEventOnVideoUpdate".equals(event)) {
            mMoreEp = hasNextEpisode();
        }
    }

    /**
     * True only when the page list is non-empty and the current index is before the last entry,
     * for example 3 pages at index 1 gives 1 < 2, true, while index 2 gives false.
     */
    private boolean hasNextEpisode() {
        PlayerParamsHolder paramsHolder = getPlayerParamsHolder();
        if (paramsHolder == null) {
            return false;
        }
        int page = getPlayerParamsHolder().getCurrentIndex();
        ResolveResourceParams[] rs = getPlayerParamsHolder().params.videoParams.getResolveParamsArray();
        return rs != null && rs.length > 0 && page < rs.length - 1;
    }

    @Override
    public void onMediaControllerChanged(MediaController oldVal, MediaController newVal) {
        // Only seekable controllers take a delegate; every controller is still passed on to super.
        if (newVal instanceof SeekableMediaController) {
            ((SeekableMediaController) newVal).setDelegate(mLandscapeController);
        }
        super.onMediaControllerChanged(oldVal, newVal);
    }

    @Override
    public void onActivityDestroy() {
        // Stops the refresh chain so it does not keep reposting after the activity is destroyed.
        removeCallbacks(mRefreshTask);
        super.onActivityDestroy();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        mSwitchingPage = false;
        mMoreEp = hasNextEpisode();
        // Removing before posting keeps a single refresh chain when prepare fires again, for
        // example after a page switch.
        removeCallbacks(mRefreshTask);
        post(mRefreshTask);
    }

    @Override
    protected void onRefresh(long duration, boolean immediately) {
        // Ignores both arguments and sends extra event 10015 with the current position, duration
        // and buffered fraction.
        feedExtraEvent(10015, getCurrentPosition(), getDuration(), getBufferedPercentage());
    }


    /**
     * Delegate installed on seekable controllers. In live mode it reports position and duration as
     * 100 and ignores seeks.
     */
    private SeekableMediaController.ControllerDelegate mLandscapeController = new SeekableMediaController.ControllerDelegate() {
        @Override
        public long getLivePlayTime() {
            return getLiveTime();
        }

        @Override
        public void playNext() {
            if (mSwitchingPage) {
                return;
            }
            if (mPlayerController == null) {
                return;
            }
            // When a pager controller is present it handles advancing, except for a current item
            // of type 3, which is not advanced.
            PagerController controller = mPlayerController.getPagerController();
            if (controller != null) {
                if (controller.getCurrentItem() != null && controller.getCurrentItem().getType() == 3) {
                    return;
                }
                controller.playNext(isCompleteActionLoop());
                return;
            }

            // Without a pager, a negative index means no switch started, so the guard flag stays
            // clear.
            int index = mPlayerController.switchToNextPage(false);
            if (index < 0) {
                return;
            }
            mSwitchingPage = true;
            ResolveResourceParams[] params = mPlayerController.getParamsHolder().params.videoParams.getResolveParamsArray();
            // For an index above 0 the buffering view is shown; if the index runs past the last
            // entry and looping is on, play wraps to page 0, for example 4 pages with index 4
            // calls switchToPage(0).
            if (params != null && index > 0) {
                showBufferingView();
                if (index >= params.length && isCompleteActionLoop()) {
                    index = 0;
                    mPlayerController.switchToPage(index);
                }
            }
        }

        @Override
        public boolean hasNext() {
            // Still reports a next item on the last page while looping is on.
            return mMoreEp || isCompleteActionLoop();
        }

        @Override
        public boolean isLoggedIn() {
            return isLogin();
        }

        @Override
        public boolean isPlaying() {
            return DefaultBasicPlayerAdapter.this.isPlaying();
        }

        @Override
        public void onPlayButtonClick() {
            handleTogglePlay();
        }

        @Override
        public int getCurrentPosition() {
            return isLive() ? 100 : DefaultBasicPlayerAdapter.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return isLive() ? 100 : DefaultBasicPlayerAdapter.this.getDuration();
        }

        @Override
        public float getBufferPercentage() {
            return getBufferedPercentage();
        }

        @Override
        public CharSequence getTitle() {
            return DefaultBasicPlayerAdapter.this.getTitle();
        }

        @Override
        public void seek(int position) {
            BLog.i(TAG, "DemandLandscapeMediaController: seek from gesture " + position);
            if (!isLive()) {
                DefaultBasicPlayerAdapter.this.seek(position);
            }
        }

        @Override
        public boolean isLiveMode() {
            return isLive();
        }

        @Override
        public void sendEvent(String event, Object... args) {
            postEvent(event, args);
        }
    };

    /**
     * A complete action of 4 counts as looping; null params mean no looping.
     */
    private boolean isCompleteActionLoop() {
        PlayerParams params = getPlayerParams();
        return params != null && params.getCompleteAction() == 4;
    }

    @Override
    protected float getBufferedPercentage() {
        PlayerContext player = getPlayerController();
        if (player != null) {
            // A positive async position gives downloadSize divided by duration; otherwise the
            // buffered percent is scaled to a fraction, for example 50 gives 0.5. With no player
            // context the result is 0.
            int downloadSize = player.query("GetAsyncPos", 0);
            if (downloadSize > 0) {
                return (float) downloadSize / (float) getDuration();
            }
            return (float) (player.getBufferedPercent()) / 100.0f;
        }
        return 0;
    }

    private boolean isLive() {
        return EgLiveUtils.Companion.isLive(getPlayerParams());
    }

    /**
     * Elapsed live time is the current time minus the start play time, for example start 1000 and
     * now 61000 give 60000. It is used only when now is positive and later than start, otherwise
     * 0; while not playing, a cached non-zero value is returned unchanged.
     */
    private long getLiveTime() {
        PlayerParams params = getPlayerParams();
        if (params != null) {
            VideoViewParams videoParams = params.videoParams;
            if (videoParams != null) {
                ResolveResourceParams rrp = videoParams.resolveParams;
                if (rrp != null) {
                    long start = rrp.mStartPlayTime;
                    long now = SupportHelper.instance.getCurrentTime();
                    if (now > 0 && now > start) {
                        if (!isPlaying() && mLastLiveTime > 0) {
                            return mLastLiveTime;
                        } else {
                            mLastLiveTime = now - start;
                            return mLastLiveTime;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private void handleTogglePlay() {
        // The event carries the playing state from before the toggle.
        postEvent("BasePlayerEventOnPlayerButtonClick", isPlaying());
        togglePlay();
    }

    @Override
    protected String getTitle() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null) {
            PlayerParams params = holder.params;
            if (params != null) {
                ResolveResourceParams rrp = params.videoParams.getCurrentResolveParams();
                String title = PlayerBundle.from(params).get("bundle_key_player_params_title", "");
                if (params.isBangumi()) {
                    if (!TextUtils.isEmpty(rrp.mPageIndex)) {
                        String ep = rrp.mPageIndex;
                        if (StringUtils.isNumeric(ep)) {
                            ep = String.format(Locale.US, "第%s话", rrp.mPageIndex);
                        }
                        if (TextUtils.isEmpty(rrp.mPageTitle)) {
                            return ep;
                        } else {
                            return String.format(Locale.US, "%s - %s", ep, rrp.mPageTitle);
                        }
                    } else if (!TextUtils.isEmpty(rrp.mPageTitle)) {
                        return rrp.mPageTitle;
                    }
                    return title;
                } else {
                    if (params.videoParams.mResolveParamsArray != null && params.videoParams.mResolveParamsArray.length > 1 && !TextUtils.isEmpty(rrp.mPageTitle)) {
                        title = holder.params.videoParams.getCurrentResolveParams().mPageTitle;
                    }
                    return title;
                }
            }
        }
        return null;
    }

    private boolean isLogin() {
        // Login state comes from the account provider for this adapter's context.
        return AccountProvider.getInstance(getContext()).isLoggedIn();
    }
}
