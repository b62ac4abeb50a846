package app.core;

import java.util.ArrayList;
import java.util.List;

/** One page of a KeyValueDbHelper table, newest first; reachedEnd when the page came back short. */
public class CacheQueryResult {
    public final List<CacheEntry> entries = new ArrayList<>();
    public boolean reachedEnd;
}
