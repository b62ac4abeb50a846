/*
 * Holds a page of play-history items in a flat list, plus five date buckets that groupByDate fills
 * from that list. add, addAll and limitSize change only the flat list, so the buckets go stale
 * until groupByDate runs again. Per-item selected flags drive hasSelected, isSelectedForAll and
 * deleteSelectedHistory. Ordering uses the comparators of PlayHistoryMergeHelper, and source
 * decides whether tuneForCloud does anything.
 */
package com.galrator.tv.yst.api.history;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.support.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlayHistoryList {
    public static final int SOURCE_CLOUD = 0;
    public static final int SOURCE_LOCAL = 1;

    public Boolean success = true;
    @JSONField(name = "list")
    @NonNull
    public List<PlayHistory> list = new ArrayList<>();
    @NonNull
    public List<PlayHistory> today = new ArrayList<>();
    @NonNull
    public List<PlayHistory> yesterday = new ArrayList<>();
    @NonNull
    public List<PlayHistory> oneWeek = new ArrayList<>();
    @NonNull
    public List<PlayHistory> oneMonth = new ArrayList<>();
    @NonNull
    public List<PlayHistory> earlier = new ArrayList<>();

    /**
     * One of SOURCE_CLOUD or SOURCE_LOCAL; tuneForCloud acts only for SOURCE_CLOUD.
     */
    public int source;
    public LoginWall loginWall;

    /**
     * Null items are ignored, and the date buckets are not updated here.
     */
    public void add(PlayHistory item) {
        if (item != null) {
            list.add(item);
        }
    }

    @SuppressWarnings("unused")
    public void addAll(List<PlayHistory> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void addAll(PlayHistoryList list) {
        if (list != null) {
            addAll(list.list);
        }
    }

    public void clear() {
        list.clear();
        clearSorted();
    }

    public void clearSorted() {
        today.clear();
        yesterday.clear();
        oneWeek.clear();
        oneMonth.clear();
        earlier.clear();
    }

    public void deleteSelectedHistory() {
        // The buckets hold the same objects as list, so selected items are removed from all six
        // lists to keep them in step.
        deleteSelectedHistory(list);
        deleteSelectedHistory(today);
        deleteSelectedHistory(yesterday);
        deleteSelectedHistory(oneWeek);
        deleteSelectedHistory(oneMonth);
        deleteSelectedHistory(earlier);
    }

    @SuppressWarnings("unused")
    public PlayHistory getItem(int index) {
        if (list.size() == 0) {
            return null;
        }
        // The index wraps around, e.g. size 3 and index 7 give item 1; a negative index leaves a
        // negative remainder and get throws.
        int actualIndex = index % list.size();
        return list.get(actualIndex);
    }

    public PlayHistory getOriginItem(int index) {
        if (list.size() == 0) {
            return null;
        }
        // Indexes past the end give null; a negative index is not checked and get throws.
        if (index >= list.size()) {
            return null;
        }
        else {
            return list.get(index);
        }
    }

    public int getSize() {
        return list.size();
    }

    @SuppressWarnings("unused")
    public void groupByDate() {
        clearSorted();

        // The start of today is converted from milliseconds to seconds to match item.timestamp.
        long timestamp = TimeUtils.INSTANCE.getTodaysFirstTimestamp() / 1000;
        // one day, one week and 31 days in seconds
        long t8 = timestamp - 86400L;
        long t7 = timestamp - 604800L;
        long t30 = timestamp - 2678400L;
        for (PlayHistory item : list) {
            // Checks run newest first with strict comparisons, so an item exactly at today's start
            // lands in yesterday. With today starting at 3000000: t8 is 2913600, t7 is 2395200 and
            // t30 is 321600. An item at 2950000 goes to yesterday, 2500000 to oneWeek, and 300000
            // to earlier. date is 0 for today, 2 for earlier and 1 for the three buckets between.
            if (item.timestamp > timestamp) {
                item.date = 0;
                today.add(item);
            } else if (item.timestamp > t8) {
                item.date = 1;
                yesterday.add(item);
            } else if (item.timestamp > t7) {
                item.date = 1;
                oneWeek.add(item);
            } else if (item.timestamp > t30) {
                item.date = 1;
                oneMonth.add(item);
            } else {
                item.date = 2;
                earlier.add(item);
            }
        }
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setSelectionForAll(boolean selection) {
        for (PlayHistory item : list) {
            item.selected = selection;
        }
    }

    public boolean hasSelected() {
        for (PlayHistory item : list) {
            if (item.selected) return true;
        }

        return false;
    }

    public boolean isSelectedForAll() {
        for (PlayHistory item : list) {
            // An empty list counts as all selected.
            if (!item.selected) return false;
        }

        return true;
    }

    public void sort() {
        if (list == null)
            return;
        // Newest first, since the comparator orders by descending timestamp.
        Collections.sort(list, PlayHistoryMergeHelper.sHistoryComparator);
    }

    public void sortAsc() {
        if (list == null)
            return;
        // Oldest first.
        Collections.sort(list, PlayHistoryMergeHelper.sHistoryAscComparator);
    }

    public void limitSize(int size) {
        // Keeps the first size items in their current order, so sort first to keep the newest.
        // list is replaced by a new ArrayList and the buckets are left as they were. A size of 0
        // empties list, and a negative size does nothing.
        if (size < 0)
            return;
        if (this.list.size() <= size)
            return;
        List<PlayHistory> result = new ArrayList<>(size);
        for (int i = 0; i < size; i ++) {
            PlayHistory history = this.list.get(i);
            result.add(history);
        }
        this.list = result;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (PlayHistory h : list) {
            buffer.append(h.toString());
        }
        return buffer.toString();
    }

    @SuppressWarnings("unused")
    public void removeUgc() {
        Iterator<PlayHistory> ite = list.iterator();
        while (ite.hasNext()) {
            PlayHistory item = ite.next();
            // Keeps only bangumi items.
            if (!item.isBangumi())
                ite.remove();
        }
    }

    private void deleteSelectedHistory(@NonNull List<PlayHistory> list) {
        Iterator<PlayHistory> ite = list.iterator();
        while (ite.hasNext()) {
            PlayHistory item = ite.next();
            if (item.selected) {
                ite.remove();
            }
        }
    }

    public void tuneForCloud() {
        // Local lists and empty lists are left unchanged; otherwise each item adjusts itself.
        if (source != PlayHistoryList.SOURCE_CLOUD) {
            return;
        }
        if (list == null || list.size() <= 0) {
            return;
        }

        for (PlayHistory item : list) {
            item.tuneForCloud();
        }
    }
}
