/*
 * Keeps a main-thread registry that holds at most one media player at a time, together with its
 * lifecycle listener. registerPlayer evicts whatever player is held before storing the new one.
 * The evicted listener is told it will resign and is being shut down by another player, and then
 * the new listener is told to prepare. activePlayer walks every held player and tells each whether
 * it became active or will resign, while unregisterPlayer drops a player without any callback. The
 * list and map hold the same players and are changed only by these main-thread methods, without
 * locking.
 */
package tv.danmaku.videoplayer.core.media.mediacenter;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaCenter {
    private static final int MAX_PLAYER_INSTANCE_COUNT = 1;
    private static final String TAG = "MediaCenter";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile MediaCenter sMediaCenter;
    /**
     * Maps each held player to its listener and is kept in step with mSurvivalPlayers, which holds
     * the same players in registration order.
     */
    private HashMap<IMediaPlayer, IMediaPlayerLifeCycleListener> mLifeCycleListeners = new HashMap<>();
    private ArrayList<IMediaPlayer> mSurvivalPlayers = new ArrayList<>();

    private MediaCenter() {
    }

    public static MediaCenter getInstance() {
        if (sMediaCenter == null) {
            synchronized (MediaCenter.class) {
                if (sMediaCenter == null) {
                    sMediaCenter = new MediaCenter();
                }
            }
        }
        return sMediaCenter;
    }

    @MainThread
    public void activePlayer(IMediaPlayer newActivePlayer) {
        // Each held player gets exactly one callback: the player that is reference-equal to
        // newActivePlayer becomes active and every other one resigns, so passing an unregistered
        // player makes all held players resign.
        for (Map.Entry<IMediaPlayer, IMediaPlayerLifeCycleListener> item : this.mLifeCycleListeners.entrySet()) {
            IMediaPlayerLifeCycleListener listener = item.getValue();
            IMediaPlayer mediaPlayer = item.getKey();
            if (mediaPlayer == newActivePlayer) {
                listener.onMediaPlayerDidBecomeActive(mediaPlayer);
            } else {
                listener.onMediaPlayerWillResignActive(mediaPlayer);
            }
        }
        BLog.i(TAG, "Active player -> " + newActivePlayer + ", cached player count -> " + this.mSurvivalPlayers.size());
    }

    @MainThread
    public void registerPlayer(@NonNull IMediaPlayer mediaPlayer, @NonNull IMediaPlayerLifeCycleListener listener) {
        if (this.mSurvivalPlayers.contains(mediaPlayer)) {
            BLog.w(TAG, "player has been registered");
            return;
        }
        // With a single slot, any held player is evicted: it is told it will resign, then told
        // another player shuts it down, and its entries are dropped before the new player is
        // stored.
        if (this.mSurvivalPlayers.size() >= 1) {
            IMediaPlayer exitPlayer = this.mSurvivalPlayers.get(0);
            IMediaPlayerLifeCycleListener exitListener = this.mLifeCycleListeners.get(exitPlayer);
            if (exitListener != null) {
                exitListener.onMediaPlayerWillResignActive(exitPlayer);
                exitListener.onMediaPlayerWillShutDownByOthers(exitPlayer);
                this.mLifeCycleListeners.remove(exitPlayer);
            }
            this.mSurvivalPlayers.remove(exitPlayer);
        }
        this.mSurvivalPlayers.add(mediaPlayer);
        this.mLifeCycleListeners.put(mediaPlayer, listener);
        // Called last, after the old player is gone and the new one is stored in both collections.
        listener.onMediaPlayerDidPrepareToPlay(mediaPlayer);
        BLog.i(TAG, "Obtain new player -> " + mediaPlayer + ", cached player count -> " + this.mSurvivalPlayers.size());
    }

    @MainThread
    public void unregisterPlayer(@NonNull IMediaPlayer mediaPlayer) {
        // Removing a player fires no listener callback, and an unknown player only logs a warning.
        if (this.mSurvivalPlayers.contains(mediaPlayer)) {
            IMediaPlayerLifeCycleListener listener = this.mLifeCycleListeners.get(mediaPlayer);
            if (listener != null) {
                this.mLifeCycleListeners.remove(mediaPlayer);
            }
            this.mSurvivalPlayers.remove(mediaPlayer);
            BLog.i(TAG, "Release player -> " + mediaPlayer + ", cached player count -> " + this.mSurvivalPlayers.size());
            return;
        }
        BLog.w(TAG, "player has not been registered");
    }
}
