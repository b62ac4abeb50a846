/*
 * Keeps a registry of live media players, caps how many non-persistent players may coexist, and
 * tells each player's listener when it becomes active, must resign or is shut down by another.
 * Every public mutation is queued as a Runnable and drained through scheduleRunPendingAction. If a
 * listener callback triggers another mutation during a drain, that action is only queued, and the
 * outer loop runs it after the current one finishes. The record list is therefore never changed
 * while another action is iterating it. Records match by player equality. Registering a
 * non-persistent player while one is already registered evicts the earliest non-persistent record.
 */
package tv.danmaku.videoplayer.coreV2.mediacenter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter;

public class MediaCenterV2 {

    private static final String TAG = "MediaCenter";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MediaCenterV2 sMediaCenter;

    /**
     * Insertion order matters: eviction picks the earliest-registered non-persistent record.
     */
    private List<MediaPlayerRecord> mMediaPlayerRecords;
    private List<Runnable> mPendingActions = new LinkedList<>();

    /**
     * Drains in batches. It copies and clears the queue, then runs the copy. If those actions
     * queued more, the outer loop repeats. The running flag is cleared only once the queue is
     * empty.
     */
    private Runnable mExecutePendingActionRunnable = () -> {
        while (mPendingActions.size() > 0) {
            List<Runnable> runnableList = new LinkedList<>(mPendingActions);
            mPendingActions.clear();
            while (runnableList.size() > 0) {
                Runnable runnable = runnableList.remove(0);
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
        mActionIsRunning = false;
    };
    /**
     * Set while a drain is in progress, so that nested calls only enqueue instead of starting a
     * second drain.
     */
    private boolean mActionIsRunning = false;

    private MediaCenterV2() {
        mMediaPlayerRecords = new LinkedList<>();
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

    @MainThread
    public void activePlayer(IMediaPlayAdapter player) {
        mPendingActions.add(() -> {
            for (MediaPlayerRecord record : mMediaPlayerRecords) {
                if (record.mPlayer == player) {
                    record.mListener.onMediaPlayerDidBecomeActive(record.mPlayer);
                } else {
                    record.mListener.onMediaPlayerWillResignActive(record.mPlayer);
                }
            }

            BLog.i(TAG, "Active player -> " + player + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }

    @MainThread
    public void registerPlayer(@NonNull IMediaPlayAdapter player, @NonNull IMediaPlayerLifeCycleListener listener) {
        registerPlayer(player, listener, false);
    }

    /**
     * A persistent record is exempt from eviction and from the normal-player count. This does
     * nothing if the player is not registered.
     */
    public void signPlayerPersistent(IMediaPlayAdapter player) {
        mPendingActions.add(() -> {
            for (MediaPlayerRecord record : mMediaPlayerRecords) {
                if (record.mPlayer == player) {
                    record.mIsPersistent = true;
                    break;
                }
            }
        });
        scheduleRunPendingAction();
    }

    @MainThread
    public void unregisterPlayer(@NonNull IMediaPlayAdapter player) {
        mPendingActions.add(() -> {
            MediaPlayerRecord waitingRecord = null;
            for (MediaPlayerRecord record : mMediaPlayerRecords) {
                if (record.mPlayer == player) {
                    waitingRecord = record;
                    break;
                }
            }

            if (waitingRecord == null) {
                BLog.w(TAG, "player has not been registered");
                return;
            }

            mMediaPlayerRecords.remove(waitingRecord);
            BLog.i(TAG, "Release player -> " + player + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }

    public void wipePlayerPersistent(IMediaPlayAdapter player) {
        mPendingActions.add(() -> {
            for (MediaPlayerRecord record : mMediaPlayerRecords) {
                if (record.mPlayer == player) {
                    record.mIsPersistent = false;
                    break;
                }
            }
        });
        scheduleRunPendingAction();
    }

    /**
     * If a drain is already running, the just-queued action will be picked up by its loop.
     * Otherwise the drain runs synchronously here, so every queued action has run before the
     * public method returns.
     */
    private void scheduleRunPendingAction() {
        if (mActionIsRunning) {
            return;
        }
        mActionIsRunning = true;
        mExecutePendingActionRunnable.run();
    }

    @MainThread
    public void registerPlayer(@NonNull IMediaPlayAdapter player,
                               @NonNull IMediaPlayerLifeCycleListener listener,
                               boolean isPersistent) {
        mPendingActions.add(() -> {
            MediaPlayerRecord newRecord = new MediaPlayerRecord(player, listener, isPersistent);
            if (mMediaPlayerRecords.contains(newRecord)) {
                BLog.w(TAG, "player has been registered");
                return;
            }

            // Example: one normal player is registered. A new normal player finds 1 < 1 false and
            // evicts the old one. A new persistent player finds total 1 < 2 true and is added with
            // no eviction.
            boolean canInsertNewRecord = isPersistent ?
                    (currentPlayerCount() < MAX_PLAYER_INSTANCE_COUNT) : (currentNormalPlayerCount() < MAX_PLAYER_INSTANCE_COUNT_FOR_NORMAL);
            if (!canInsertNewRecord) {
                // The evicted player's listener is told it will resign and then that it is being
                // shut down, before its record is removed. If every record is persistent, nothing
                // is evicted and the new record is still added.
                MediaPlayerRecord droppablePlayerRecord = findFirstDroppablePlayer();
                if (droppablePlayerRecord != null) {
                    droppablePlayerRecord.mListener.onMediaPlayerWillResignActive(droppablePlayerRecord.mPlayer);
                    droppablePlayerRecord.mListener.onMediaPlayerWillShutDownByOthers(droppablePlayerRecord.mPlayer);
                    mMediaPlayerRecords.remove(droppablePlayerRecord);
                } else {
                    BLog.i(TAG, "do not found a droppable player, but player count maximizing, may have persistent instance");
                }
            }
            mMediaPlayerRecords.add(newRecord);
            // The new listener is notified only after its record is in the list.
            listener.onMediaPlayerDidPrepareToPlay(player);
            BLog.i(TAG, "Obtain new player -> " + player + ", cached player count -> " + mMediaPlayerRecords.size());
        });
        scheduleRunPendingAction();
    }

    private int currentPlayerCount() {
        return mMediaPlayerRecords.size();
    }

    private int currentNormalPlayerCount() {
        int count = 0;
        for (MediaPlayerRecord record : mMediaPlayerRecords) {
            if (!record.mIsPersistent) {
                count++;
            }
        }
        return count;
    }

    private MediaPlayerRecord findFirstDroppablePlayer() {
        for (MediaPlayerRecord record : mMediaPlayerRecords) {
            if (!record.mIsPersistent) {
                return record;
            }
        }

        return null;
    }

    private static final int MAX_PLAYER_INSTANCE_COUNT_FOR_NORMAL = 1;
    /**
     * A persistent registration is admitted without eviction only while the total is below two.
     */
    private static final int MAX_PLAYER_INSTANCE_COUNT = MAX_PLAYER_INSTANCE_COUNT_FOR_NORMAL + 1;

    /**
     * Identity is the player alone (equals and hashCode), which is what contains and remove rely
     * on.
     */
    private static class MediaPlayerRecord {

        @NonNull
        private IMediaPlayAdapter mPlayer;
        @NonNull
        private IMediaPlayerLifeCycleListener mListener;
        private boolean mIsPersistent;  // Persist ignore the limit of concurrent playback limit

        MediaPlayerRecord(@NonNull IMediaPlayAdapter player, @NonNull IMediaPlayerLifeCycleListener listener, boolean isPersistent) {
            mPlayer = player;
            mListener = listener;
            mIsPersistent = isPersistent;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof MediaPlayerRecord) {
                return mPlayer.equals(((MediaPlayerRecord) obj).mPlayer);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return mPlayer.hashCode();
        }
    }
}
