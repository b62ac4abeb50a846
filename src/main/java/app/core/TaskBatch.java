/*
 * Holder created once with two span lists, a patch-entry list and a timestamp, each exposed
 * through a getter.
 */
package app.core;

import java.util.List;

public class TaskBatch {
    private final List<Span<Void>> voidFutures;
    private final long timestamp;
    private final List<Span<DeflateParams>> resultFutures;
    private final List<PatchEntry> segments;

    public TaskBatch(List<Span<Void>> voidFutures, long timestamp, List<Span<DeflateParams>> resultFutures, List<PatchEntry> segments) {
        // Lists are stored by reference, not copied, so later changes by whoever owns them show
        // through the getters.
        this.voidFutures = voidFutures;
        this.timestamp = timestamp;
        this.resultFutures = resultFutures;
        this.segments = segments;
    }

    public List<Span<Void>> getVoidFutures() {
        return voidFutures;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Span<DeflateParams>> getResultFutures() {
        return resultFutures;
    }

    public List<PatchEntry> getSegments() {
        return segments;
    }
}
