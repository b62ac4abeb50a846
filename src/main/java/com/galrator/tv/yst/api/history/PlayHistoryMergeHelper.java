package com.galrator.tv.yst.api.history;

import android.util.LongSparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.galrator.tv.yst.support.ServerClock;

import java.util.Comparator;
import java.util.List;

public class PlayHistoryMergeHelper {
    /**
     * 90 days in milliseconds: 90 * 86400 * 1000 = 7,776,000,000.
     */
    public static final long MERGE_THRESHOLD_MS = 90 * 24 * 3600L * 1000;

    /**
     * Check the timestamp of the history is not exceed the max allowed days ago.
     *
     * @param history
     * @return true if the history is too old that shouldn't be merged, otherwise false.
     */
    private static boolean isTooOldToMerge(@NonNull PlayHistory history, long maxAgeMS) {
        long now = ServerClock.INSTANCE.now();
        // -1 means server time is not available, so the device clock is used instead.
        if (now == -1) {
            now = System.currentTimeMillis();
        }
        // History timestamps are seconds, so the millisecond cutoff is divided by 1000.
        return history.timestamp < (now - maxAgeMS) / 1000;
    }

    /**
     * Collects the entries of newHistory that are not too old, dropping those whose aid
     * also appears in history with a newer timestamp.
     *
     * @param history
     * @param newHistory
     * @return the merged result
     */
    @MainThread
    public static PlayHistoryList merge(@NonNull PlayHistoryList history, @NonNull PlayHistoryList newHistory) {
        PlayHistoryList result = new PlayHistoryList();

        if (newHistory.isEmpty())
            return result;

        List<PlayHistory> oldListItem1 = newHistory.list;
        List<PlayHistory> oldListItem2 = history.list;

        // Keyed by aid, so duplicates within newHistory collapse to the last one in list order,
        // and the result comes out ordered by aid, not time.
        LongSparseArray<PlayHistory> sparseArray = new LongSparseArray<>();


        for (PlayHistory h : oldListItem1) {
            if (!isTooOldToMerge(h, MERGE_THRESHOLD_MS)) {
                sparseArray.put(h.aid, h);
            }
        }

        // use the newest history
        for (PlayHistory h : oldListItem2) {
            int index = sparseArray.indexOfKey(h.aid);
            if (index >= 0) {
                PlayHistory target = sparseArray.valueAt(index) ;
                // The new entry is dropped only when the existing one is strictly newer; equal
                // timestamps keep it.
                if (target.timestamp < h.timestamp) {
                    sparseArray.removeAt(index);
                }
            }
        }
        for (int i = 0; i < sparseArray.size();i ++) {
            result.list.add(sparseArray.valueAt(i));
        }
        return result;
    }

    /**
     * 用于排序
     */
    public static Comparator<PlayHistory> sHistoryComparator = new Comparator<PlayHistory>() {
        @Override
        public int compare(PlayHistory a, PlayHistory b) {
            if (a == null || b == null)
                return 0;
            // Newest first; the difference is reduced to its sign, so no int overflow can occur.
            long value = b.timestamp - a.timestamp;
            if (value == 0)
                return 0;
            if (value > 0)
                return 1;
            return -1;
        }
    };

    public static Comparator<PlayHistory> sHistoryAscComparator = new Comparator<PlayHistory>() {
        @Override
        public int compare(PlayHistory a, PlayHistory b) {
            if (a == null || b == null)
                return 0;
            // Same difference with the signs swapped, so oldest first.
            long value = b.timestamp - a.timestamp;
            if (value == 0)
                return 0;
            if (value > 0)
                return -1;
            return 1;
        }
    };
}
