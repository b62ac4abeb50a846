package app.core;

import java.util.List;

import io.reactivex.Observable;

/**
 * The instant-stats events stored in the `stats` table (one row per Event4). The queries emit one
 * list, oldest events first, read when subscribed.
 */
public abstract class StatsDao {
    /** Up to limit stored events of exactly this priority. */
    public abstract Observable<List<Event4>> queryEvents(int priority, int limit);

    /** Up to limit stored events of this priority or higher, highest first. */
    public abstract Observable<List<Event4>> queryEventsByPriority(int minPriority, int limit);

    /** Stores the event; returns its row id (-1 on failure). */
    public abstract long insert(Event4 event);

    /** Removes these events (by id); returns how many rows went. */
    public abstract int deleteEvents(List<Event4> events);
}
