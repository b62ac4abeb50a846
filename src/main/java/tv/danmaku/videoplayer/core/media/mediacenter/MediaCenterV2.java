/*
 * Manages media players and their lifecycle listeners. It evicts the oldest non-persistent player
 * when a normal player arrives while one normal player is held, or when a persistent player
 * arrives while two records are held. Every public call only appends a Runnable to mPendingActions
 * and then drains the queue on the calling thread. A call made from inside a listener callback is
 * therefore queued and runs after the current action, instead of altering mMediaPlayerRecords
 * during iteration. Persistent records are never chosen for eviction, and signPlayerPersistent and
 * wipePlayerPersistent flip that flag on an existing record.
 */
package tv.danmaku.videoplayer.core.media.mediacenter;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaCenterV2 {
    /**
     * Total record count at which registering a persistent player triggers eviction; normal
     * players instead trigger it once one non-persistent record exists.
     */
    private static final int MAX_PLAYER_INSTANCE_COUNT = 2;
    private static final int MAX_PLAYER_INSTANCE_COUNT_FOR_NORMAL = 1;
    private static final String TAG = "MediaCenter";
    private static volatile MediaCenterV2 sMediaCenter;
    private List<Runnable> mPendingActions = new LinkedList<>();
    private boolean mActionIsRunning = false;
    /**
     * Drains the queue in batches: each pass copies and clears mPendingActions, then runs the copy
     * in order. Actions that listeners enqueue during a pass land in the emptied queue and are
     * picked up by the outer loop. Example: if a callback inside action A calls unregisterPlayer,
     * the resulting action B runs after A's batch finishes.
     */
    private Runnable mExecutePendingActionRunnable = () -> {
        while (MediaCenterV2.this.mPendingActions.size() > 0) {
            List<Runnable> pendingActions = new LinkedList<>(mPendingActions);
            mPendingActions.clear();
            while (pendingActions.size() > 0) {
                Runnable runnable = pendingActions.remove(0);
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
        // Cleared only once the queue is empty, so the next public call can start a new drain.
        mActionIsRunning = false;
    };
    private List<MediaPlayerRecord> mMediaPlayerRecords = new LinkedList<>();

    /**
     * Equality and hash use only the player's equals and hashCode, so contains during registration
     * finds an existing record whatever its listener or persistence flag; the other lookups here
     * compare players by reference.
     */
    private static class MediaPlayerRecord {
        @NonNull
        private IMediaPlayerLifeCycleListener mListener;
        @NonNull
        private IMediaPlayer mPlayer;
        private boolean mIsPersistent;

        MediaPlayerRecord(@NonNull IMediaPlayer player, @NonNull IMediaPlayerLifeCycleListener listener, boolean isPersistent) {
            this.mPlayer = player;
            this.mListener = listener;
            this.mIsPersistent = isPersistent;
        }

        public boolean equals(@Nullable Object obj) {
            if (obj instanceof MediaPlayerRecord) {
                return this.mPlayer.equals(((MediaPlayerRecord) obj).mPlayer);
            }
            return false;
        }

        public int hashCode() {
            return this.mPlayer.hashCode();
        }
    }

    private MediaCenterV2() {
    }

    private int currentNormalPlayerCount() {
        int count = 0;
        for (MediaPlayerRecord mediaPlayerRecord : this.mMediaPlayerRecords) {
            if (!mediaPlayerRecord.mIsPersistent) {
                count++;
            }
        }
        return count;
    }

    private int currentPlayerCount() {
        return this.mMediaPlayerRecords.size();
    }

    /**
     * Records are appended on registration, so this returns the oldest non-persistent record, or
     * null when the list is empty or every record is persistent.
     */
    private MediaPlayerRecord findFirstDroppablePlayer() {
        for (MediaPlayerRecord player : this.mMediaPlayerRecords) {
            if (!player.mIsPersistent) {
                return player;
            }
        }
        return null;
    }

    public static MediaCenterV2 getInstance() {
        if (sMediaCenter == null) {
            synchronized (MediaCenterV2.class) {
                if (sMediaCenter == null) {
                    sMediaCenter = new MediaCenterV2();
                }
            }
        }
        return sMediaCenter;
    }

    /**
     * Runs the drain synchronously on the caller's thread; if a drain is already in progress, as
     * with a nested call from a callback, the new action just waits in the queue.
     */
    private void scheduleRunPendingAction() {
        if (!this.mActionIsRunning) {
            this.mActionIsRunning = true;
            this.mExecutePendingActionRunnable.run();
        }
    }

    @MainThread
    public void activePlayer(IMediaPlayer newActivePlayer) {
        // Every record gets one callback: the reference-equal player becomes active and all others
        // resign.
        mPendingActions.add(() -> {
            for (MediaPlayerRecord player : mMediaPlayerRecords) {
                if (player.mPlayer == newActivePlayer) {
                    player.mListener.onMediaPlayerDidBecomeActive(player.mPlayer);
                } else {
                    player.mListener.onMediaPlayerWillResignActive(player.mPlayer);
                }
            }
            BLog.i(TAG, "Active player -> " + newActivePlayer + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }

    @MainThread
    public void registerPlayer(@NonNull IMediaPlayer mediaPlayer, @NonNull IMediaPlayerLifeCycleListener listener) {
        registerPlayer(mediaPlayer, listener, false);
    }

    /**
     * Does nothing if the player has no record, and the return stops the scan after the first
     * match.
     */
    public void signPlayerPersistent(IMediaPlayer mediaPlayer) {
        mPendingActions.add(() -> {
            for (MediaPlayerRecord mediaPlayerRecord : mMediaPlayerRecords) {
                if (mediaPlayerRecord.mPlayer == mediaPlayer) {
                    mediaPlayerRecord.mIsPersistent = true;
                    return;
                }
            }
        });
        scheduleRunPendingAction();
    }

    @MainThread
    public void unregisterPlayer(@NonNull IMediaPlayer mediaPlayer) {
        // Removal fires no listener callback, unlike eviction during registration.
        mPendingActions.add(() -> {
            MediaPlayerRecord playerRecord = null;
            for (MediaPlayerRecord mediaPlayerRecord : mMediaPlayerRecords) {
                if (mediaPlayerRecord.mPlayer == mediaPlayer) {
                    playerRecord = mediaPlayerRecord;
                    break;
                }
            }
            if (playerRecord == null) {
                BLog.w(TAG, "player has not been registered");
                return;
            }
            mMediaPlayerRecords.remove(playerRecord);
            BLog.i(TAG, "Release player -> " + mediaPlayer + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }

    public void wipePlayerPersistent(IMediaPlayer mediaPlayer) {
        mPendingActions.add(() -> {
            for (MediaPlayerRecord mediaPlayerRecord : mMediaPlayerRecords) {
                if (mediaPlayerRecord.mPlayer == mediaPlayer) {
                    mediaPlayerRecord.mIsPersistent = false;
                    return;
                }
            }
        });
        scheduleRunPendingAction();
    }

    @MainThread
    public void registerPlayer(@NonNull IMediaPlayer mediaPlayer, @NonNull IMediaPlayerLifeCycleListener listener, boolean isPersistent) {
        mPendingActions.add(() -> {
            MediaPlayerRecord newRecord = new MediaPlayerRecord(mediaPlayer, listener, isPersistent);
            if (mMediaPlayerRecords.contains(newRecord)) {
                BLog.w(TAG, "player has been registered");
                return;
            }
            boolean releaseOtherPlayer = false;
            // Example: with [P persistent] held, a normal N is added without eviction because the
            // normal count is 0. A second normal N2 then evicts N. A persistent Q arriving while
            // [P, N2] are held evicts N2, because the total is 2.
            if (isPersistent) {
                if (currentPlayerCount() >= MAX_PLAYER_INSTANCE_COUNT) {
                    releaseOtherPlayer = true;
                }
            } else if (currentNormalPlayerCount() >= 1) {
                releaseOtherPlayer = true;
            }
            if (releaseOtherPlayer) {
                MediaPlayerRecord existPlayerRecord = findFirstDroppablePlayer();
                // If every record is persistent, nothing is evicted and the new record is still
                // added, so the total can pass the cap.
                if (existPlayerRecord != null) {
                    existPlayerRecord.mListener.onMediaPlayerWillResignActive(existPlayerRecord.mPlayer);
                    existPlayerRecord.mListener.onMediaPlayerWillShutDownByOthers(existPlayerRecord.mPlayer);
                    mMediaPlayerRecords.remove(existPlayerRecord);
                } else {
                    BLog.i(TAG, "do not found a droppable player, but player count maximizing, may have persistent instance");
                }
            }
            mMediaPlayerRecords.add(newRecord);
            // Prepare reaches the new listener only after the evicted player's callbacks have run
            // and the list has been updated.
            listener.onMediaPlayerDidPrepareToPlay(mediaPlayer);
            BLog.i(TAG, "Obtain new player -> " + mediaPlayer + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }
}
