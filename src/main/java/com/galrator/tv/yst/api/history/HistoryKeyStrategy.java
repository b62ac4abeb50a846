package com.galrator.tv.yst.api.history;

/**
 * How one kind of play-history record is keyed in the local player DB: the primary key it is
 * stored under, a secondary key and its type tag (AvKeyStrategy "1", BangumiKeyStrategy "2", ...).
 */
public interface HistoryKeyStrategy<T> {

    String primaryKey(T data);

    String secondaryKey(T data);

    String type(T data);
}
