/*
 * Reacts to playback errors by retrying the current codec configuration, or by moving to the next
 * one chosen by the CodecConfigStrategy. onError records the error code pair and the last
 * position, then posts a SwitchRunnable that reaches switchPlayer through a weak reference.
 * switchPlayer either counts a retry and switches codec, or asks the strategy for the next config,
 * sets the player type and posts a config-changed event, stopping when the result is Player.NONE.
 * Activity pause and resume, plus the position and play/pause events registered in onAttached,
 * track whether an error happened in the background so that onPrepared can keep playback paused.
 */
package tv.danmaku.biliplayer.demand;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.BasicPlayerAdapter;
import bl.CodecConfigFactory;
import bl.CodecConfigManager;
import bl.PlayerController;
import bl.PlayerStrings;

import com.bilibili.lib.media.resource.PlayerCodecConfig;

import java.lang.ref.WeakReference;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.CodecConfigStrategy;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 支持player自动切换的播放适配器
 */
public class SwitchablePlayerAdapter extends BasicPlayerAdapter implements CodecConfigManager.Listener {
    private static final String TAG = "SwitchablePlayerAdapter";

    /**
     * Deferred switch task that holds the adapter weakly, so a queued post does not keep the
     * adapter alive, and that remembers the last error key.
     */
    private static class SwitchRunnable implements Runnable {
        private WeakReference<SwitchablePlayerAdapter> adapterRef;

        public SwitchRunnable(SwitchablePlayerAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        /**
         * An error key listed here makes switchPlayer skip the retry step and go straight to the
         * next config.
         */
        private String[] ignoredErrors = new String[]{"40400_3"};
        private String errorKey;

        private boolean isIgnoredError() {
            for (String errorKey : ignoredErrors) {
                // Calling equals on the constant rather than on the field means a null errorKey,
                // before any error is recorded, simply yields false.
                if (errorKey.equals(this.errorKey)) {
                    return true;
                }
            }

            return false;
        }

        public void recordError(int what, int extra) {
            // Key format is what_extra; for example, what -10000 and extra 5 become "-10000_5".
            this.errorKey = String.format("%d_%d", what, extra);
        }

        @Override
        public void run() {
            SwitchablePlayerAdapter presenter = adapterRef.get();
            if (null != presenter) {
                presenter.switchPlayer(presenter.getPlayerCodecConfig(), isIgnoredError());
            }
        }
    }

    private SwitchRunnable mSwitchRunnable = new SwitchRunnable(this);
    /**
     * Last playback position above zero seen at error time.
     */
    private int mLastPosition;
    /**
     * Last position delivered through the BasePlayerEventCurrentPosition event.
     */
    private int mReportLastPosition;
    private boolean mIsActivityPaused;
    /**
     * Whether playback was paused when the activity went to the background, updated by play/pause
     * toggles while the activity is paused.
     */
    private boolean mIsPausedWhenBackground = false;
    /**
     * Set by onError while the activity is paused; onPrepared uses it to pause the reloaded player
     * again.
     */
    private boolean mErrorInBackground = false;

    public SwitchablePlayerAdapter(@NonNull PlayerController playerController) {
        super(playerController);
    }

    @Override
    public void onActivityPause() {
        mIsActivityPaused = true;
        super.onActivityPause();
        // Read after super.onActivityPause, so it captures the paused state after the base class
        // has handled the pause.
        mIsPausedWhenBackground = isPaused();
    }

    @Override
    public void onActivityResume() {
        // All background flags are cleared on resume so that a later prepare does not pause the
        // player again.
        mIsActivityPaused = false;
        mIsPausedWhenBackground = false;
        mErrorInBackground = false;
        super.onActivityResume();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, "BasePlayerEventCurrentPosition", "BasePlayerEventPlayPauseToggle");
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Only when an error occurred in the background, the activity is still paused and playback
        // had been paused: the reloaded player is paused, the buffering view is hidden, and both
        // flags are cleared so this happens once.
        if (mErrorInBackground && mIsActivityPaused && mIsPausedWhenBackground) {
            pause();
            hideBufferingView();
            mIsPausedWhenBackground = false;
            mErrorInBackground = false;
        }

        super.onPrepared(mp);
        PlayerCodecConfig config = getPlayerCodecConfig();
        // A successful prepare resets the retry count for real players, while a NONE config keeps
        // its count.
        if (config != null && !PlayerCodecConfig.Player.NONE.equals(config.player)) {
            // reset the retry count once playback is prepared
            config.retryCount = 0;
        }
        CodecConfigStrategy strategy = getPlayerCodecConfigStrategy();
        if (strategy != null) {
            strategy.update(null, null);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mIsActivityPaused && mPlayerController != null) {
            mPlayerController.handleError();
            throw null;
        }

        //播放器错误在后台时先标记，onPrepared回调确定状态满足暂停时即刻暂停并关闭调起的菊花
        if (mIsActivityPaused) {
            mErrorInBackground = true;
        }

        int currentPosition = getCurrentPosition();
        // A position of zero is not stored, so an error before playback starts keeps the previous
        // mLastPosition.
        if (currentPosition > 0) {
            mLastPosition = currentPosition;
        }
        // The key has to be recorded before switchPlayerIfNeeded posts the runnable, because run
        // reads it to decide whether to ignore the error.
        mSwitchRunnable.recordError(what, extra);

        switchPlayerIfNeeded();
        return super.onError(mp, what, extra);
    }

    public void onEvent(String type, final Object... data) {
        if (TextUtils.equals(type, "BasePlayerEventCurrentPosition")) {
            if (data != null && data.length > 0) {
                // The cast assumes the first element is an Integer; any other type throws
                // ClassCastException.
                mReportLastPosition = (Integer) data[0];
            }
        } else if ("BasePlayerEventPlayPauseToggle".equals(type) && mIsActivityPaused && data.length > 0 && data[0] instanceof Boolean) {
            // Only while the activity is paused: the flag becomes the inverse of the posted
            // Boolean, and it is set on a later post rather than immediately.
            post(() -> mIsPausedWhenBackground = !(boolean) (data[0]));
        }
    }

    private void switchPlayer(PlayerCodecConfig codecConfig, boolean ignoreErrorIndex) {
        CodecConfigStrategy codecConfigStrategy = getPlayerCodecConfigStrategy();
        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null || codecConfigStrategy == null) {
            return;
        }

        // Pre-increment, e.g. retryCount 0 and maxRetryCount 3: errors one and two retry, and the
        // third reaches 3 and moves on; an ignored error short-circuits before the increment.
        if (!ignoreErrorIndex && ++codecConfig.retryCount < codecConfig.maxRetryCount) {
            BLog.wfmt(TAG, "retry %s %d", codecConfig.player.name(), codecConfig.retryCount);
            mPlayerController.switchCodec(CodecConfigFactory.create(codecConfig));
            throw null;
        } else {
            // 按照新策略切换播放器
            PlayerCodecConfig newCodecConfig = codecConfigStrategy.nextConfig(playerParams.videoViewParams, codecConfig);
            BLog.e(TAG, "player error, try next " + newCodecConfig.player.name());

            // reset the retry count for the new config
            newCodecConfig.retryCount = 0;
            // The new config is stored before the player type is set; ANDROID_PLAYER maps to type
            // 1 and every other player to type 2.
            this.setPlayerCodecConfig(newCodecConfig);
            if (newCodecConfig.player == PlayerCodecConfig.Player.ANDROID_PLAYER) {
                playerParams.videoViewParams.setPlayerType(1);
            } else {
                playerParams.videoViewParams.setPlayerType(2);
            }
            PlayerCodecConfig config = getPlayerCodecConfig();
            // A NONE config ends switching: listeners get the changed event and extra event 10020
            // instead of a refresh.
            if (PlayerCodecConfig.Player.NONE.equals(config.player)) {
                postEvent("BasePlayerEventCodecConfigChanged", getPlayerCodecConfig());
                feedExtraEvent(10020);
                BLog.e(TAG, "player is None, try finish!");
            } else {
                postEvent("BasePlayerEventCodecConfigChanged", getPlayerCodecConfig());

                // 切到新的播放器类型
                mPlayerController.refresh();
                throw null;
            }

        }
    }

    private void switchPlayerIfNeeded() {
        PlayerCodecConfig codecConfig = getPlayerCodecConfig();
        // The log message uses the current player's name and retry count as they were before the
        // switch decision.
        String errorFormat = getContext().getString(PlayerStrings.player_switch_player_play_failed_fmt, new Object[]{codecConfig.player.name(), codecConfig.retryCount});

        BLog.e(TAG, errorFormat);
        if (!codecConfig.player.equals(PlayerCodecConfig.Player.NONE)) {
            // Removing before posting keeps at most one switch pending, so several errors in a row
            // collapse into one run that reads the latest error key.
            removeCallbacks(mSwitchRunnable);
            postDelay(mSwitchRunnable, 0);
        } else {
            // Once the config is NONE no switch is queued, so further errors only log.
            BLog.w(TAG, "Player.NONE -> 播放器重试结束");
        }
    }
}
