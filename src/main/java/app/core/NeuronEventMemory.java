/*
 * Keeps two in-memory lists of NeuronEvent, one for pending events and one for timed events,
 * behind a single eager instance. Callers add events, a worker thread tops the lists up from a
 * NeuronEventStore, query methods read them back, and update and remove methods match entries by
 * their getSn values. The add methods trim each list to 120 events, and the query methods never
 * return more than 120.
 */
package app.core;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * In-memory queues of pending and timed events, each holding at most 120 events.
 */
class NeuronEventMemory {
    /**
     * Built when the class loads. The constructor reads the debug flag from the AnalyticsHost
     * config once, so later changes to that flag do not affect logging here.
     */
    private static NeuronEventMemory INSTANCE = new NeuronEventMemory();
    private LinkedList<NeuronEvent> memories = new LinkedList<>();
    private LinkedList<NeuronEvent> timedMemories = new LinkedList<>();
    private final boolean debugEnabled;

    private NeuronEventMemory() {
        debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;
    }

    /**
     * Tops the given list up to 120 from the store, skipping events it already holds.
     * Mode 2 reads timed events, any other mode pending ones.
     */
    @WorkerThread
    private void fillFrom(@NonNull NeuronEventStore store, List<NeuronEvent> memories, int mode) {
        // For a list holding 100 events, this asks the store for 20.
        int wantedCount = 120 - memories.size();
        if (wantedCount > 0) {
            ArrayList<NeuronEvent> dbMemories;
            if (mode != 2) {
                dbMemories = store.queryPending(wantedCount);
            } else {
                dbMemories = store.queryTimed(wantedCount);
            }
            // Drops from the fetched batch every event whose getSn matches one already held. The
            // list can therefore end up below 120 when the store returns events that are already
            // in memory.
            for (NeuronEvent existing : memories) {
                Iterator<NeuronEvent> iterator = dbMemories.iterator();
                while (iterator.hasNext()) {
                    NeuronEvent next = iterator.next();
                    if (next.getSn() == existing.getSn()) {
                        iterator.remove();
                    }
                }
            }
            memories.addAll(dbMemories);
        }
    }

    /**
     * Removes only the first event with the same getSn and reports whether one was found; null
     * input returns false.
     */
    public boolean removeMemory(NeuronEvent event) {
        if (event == null) {
            return false;
        }
        Iterator<NeuronEvent> iterator = memories.iterator();
        while (iterator.hasNext()) {
            NeuronEvent next = iterator.next();
            if (next.getSn() == event.getSn()) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public boolean removeTimedMemory(NeuronEvent event) {
        if (event == null) {
            return false;
        }
        Iterator<NeuronEvent> iterator = timedMemories.iterator();
        while (iterator.hasNext()) {
            NeuronEvent next = iterator.next();
            if (next.getSn() == event.getSn()) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when every event was found and removed. A miss does not stop the loop, so
     * the other events are still removed. Null or empty input returns false.
     */
    public boolean removeAllTimed(List<NeuronEvent> events) {
        if (events == null || events.isEmpty()) {
            return false;
        }
        boolean removed = true;
        for (NeuronEvent event : events) {
            if (!removeTimedMemory(event)) {
                removed = false;
            }
        }
        return removed;
    }

    public boolean removeAllMemories(List<NeuronEvent> events) {
        if (events == null || events.isEmpty()) {
            return false;
        }
        boolean removed = true;
        for (NeuronEvent event : events) {
            if (!removeMemory(event)) {
                removed = false;
            }
        }
        return removed;
    }

    public void addTimed(List<NeuronEvent> events) {
        if (events != null) {
            if (!events.isEmpty()) {
                // With 150 incoming events, the list is cleared, filled with all 150, and cut back
                // to the first 120. With exactly 120, the subList is empty and nothing is cut.
                if (events.size() >= 120) {
                    timedMemories.clear();
                    timedMemories.addAll(events);
                    timedMemories.subList(120, events.size()).clear();
                } else if (events.size() + timedMemories.size() <= 120) {
                    timedMemories.addAll(events);
                } else {
                    // In this case the events go at the head instead of the tail. With 100 held
                    // and 30 incoming, the last 10 held events are dropped and the 30 are added
                    // one at a time at the front, so they end up in reverse order ahead of the
                    // remaining 90.
                    int overflow = timedMemories.size() + events.size() - 120;
                    for (int i = 0; i < overflow; i++) {
                        timedMemories.removeLast();
                    }
                    for (int i = 0; i < events.size(); i++) {
                        timedMemories.addFirst(events.get(i));
                    }
                }
                if (debugEnabled) {
                    BLog.v("neuron.memory", "After add timed events=" + events.size() + ", timed memories=" + timedMemories.size());
                }
            }
        }
    }

    /**
     * Applies the same three cases as addTimed, but to the pending list.
     */
    public void addMemories(List<NeuronEvent> events) {
        if (events != null) {
            if (!events.isEmpty()) {
                if (events.size() >= 120) {
                    memories.clear();
                    memories.addAll(events);
                    memories.subList(120, events.size()).clear();
                } else if (events.size() + memories.size() <= 120) {
                    memories.addAll(events);
                } else {
                    int overflow = memories.size() + events.size() - 120;
                    for (int i = 0; i < overflow; i++) {
                        memories.removeLast();
                    }
                    for (int i = 0; i < events.size(); i++) {
                        memories.addFirst(events.get(i));
                    }
                }
                if (debugEnabled) {
                    BLog.v("neuron.memory", "After add events=" + events.size() + ", memories=" + memories.size());
                }
            }
        }
    }

    /**
     * Scans pending events in list order and keeps those whose policy equals the argument,
     * stopping once size are found. A size of 200 is cut to 120. A size below 1 still returns up
     * to one match, because the check runs after each add.
     */
    public ArrayList<NeuronEvent> queryByPolicy(@IntRange(from = 1L) int size, int policy) {
        if (size > 120) {
            size = 120;
        }
        ArrayList<NeuronEvent> list = new ArrayList<>();
        for (NeuronEvent event : memories) {
            if (event.policy == policy) {
                list.add(event);
                if (list.size() >= size) {
                    break;
                }
            }
        }
        if (debugEnabled) {
            BLog.vfmt("neuron.memory", "Query policy=%s, expected=%d, got=%d.", RefreshModeNames.getRefreshModeName(policy), Integer.valueOf(size), Integer.valueOf(list.size()));
        }
        return list;
    }

    /**
     * Returns the first size timed events from the head, with no filtering and the same 120 cap.
     */
    public ArrayList<NeuronEvent> queryTimed(@IntRange(from = 1L) int size) {
        if (size > 120) {
            size = 120;
        }
        ArrayList<NeuronEvent> list = new ArrayList<>();
        for (NeuronEvent event : timedMemories) {
            list.add(event);
            if (list.size() >= size) {
                break;
            }
        }
        if (debugEnabled) {
            BLog.vfmt("neuron.memory", "Query policy=timed, expected=%d, got=%d.", size, Integer.valueOf(list.size()));
        }
        return list;
    }

    /**
     * Tops up both lists to 120 from the store. Unlike fillTimed, it appends the fetched events as
     * returned, without comparing getSn against events already held.
     */
    @WorkerThread
    void fillMemories(@NonNull NeuronEventStore store) {
        int wantedCount = 120 - memories.size();
        if (wantedCount > 0) {
            memories.addAll(store.queryPending(wantedCount));
        }
        int timedWantedCount = 120 - timedMemories.size();
        if (timedWantedCount > 0) {
            timedMemories.addAll(store.queryTimed(timedWantedCount));
        }
    }

    @WorkerThread
    void fillTimed(@NonNull NeuronEventStore store) {
        // Mode 0 reads pending events and mode 2 reads timed ones, and fillFrom removes duplicates
        // from each.
        fillFrom(store, memories, 0);
        fillFrom(store, timedMemories, 2);
    }

    /**
     * Replaces the first held event with the same getSn in place, keeping its position. Incoming
     * events with no match are ignored rather than added.
     */
    public void updateTimed(List<NeuronEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        for (NeuronEvent event : events) {
            for (int i = 0; i < timedMemories.size(); i++) {
                if (event.getSn() == timedMemories.get(i).getSn()) {
                    timedMemories.set(i, event);
                    break;
                }
            }
        }
    }

    public void updateMemories(List<NeuronEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        for (NeuronEvent event : events) {
            for (int i = 0; i < memories.size(); i++) {
                if (event.getSn() == memories.get(i).getSn()) {
                    memories.set(i, event);
                    break;
                }
            }
        }
    }

    public static NeuronEventMemory getInstance() {
        return INSTANCE;
    }
}
