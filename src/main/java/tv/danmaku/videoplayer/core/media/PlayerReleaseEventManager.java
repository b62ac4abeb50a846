/*
 * A process-wide singleton that keeps shutdown listeners keyed by an int and notifies each of them
 * before and after a player shuts down.
 */
package tv.danmaku.videoplayer.core.media;

import android.util.SparseArray;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * // TODO 待确定，先由一个 singleton 统一管理
 */
@Deprecated
public final class PlayerReleaseEventManager {
    public static final String TAG = "PlayerEvent";
    private static PlayerReleaseEventManager ourInstance = new PlayerReleaseEventManager();

    /**
     * Holds one listener per key; registering an existing key replaces the old listener.
     */
    private SparseArray<OnEventListener> mEventListeners = new SparseArray<>();

    private PlayerReleaseEventManager() {
    }

    public static PlayerReleaseEventManager getInstance() {
        return ourInstance;
    }

    public void notifyPlayerWillShutDown(IMediaPlayer mediaPlayer) {
        int size = mEventListeners.size();
        if (size == 0) {
            return;
        }

        // Visits listeners in ascending key order, since SparseArray keeps its keys sorted.
        for (int i = 0; i < size; i++) {
            int key = mEventListeners.keyAt(i);
            mEventListeners.get(key).onWillShutDown(mediaPlayer);
        }
    }

    /**
     * Uses the same dispatch as notifyPlayerWillShutDown, but calls onDidShutDown instead.
     */
    public void notifyPlayerDidShutDown(IMediaPlayer mediaPlayer) {
        int size = mEventListeners.size();
        if (size == 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            int key = mEventListeners.keyAt(i);
            mEventListeners.get(key).onDidShutDown(mediaPlayer);
        }
    }

    public void register(int what, OnEventListener listener) {
        // A null listener is ignored, so any earlier listener under that key stays in place.
        if (listener != null) {
            mEventListeners.put(what, listener);
        }

    }

    public void unregister(int what) {
        mEventListeners.remove(what);
    }

    public interface OnEventListener {
        void onWillShutDown(IMediaPlayer mediaPlayer);

        void onDidShutDown(IMediaPlayer mediaPlayer);

    }
}
