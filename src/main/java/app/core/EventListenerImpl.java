/*
 * Acts as one process-wide registry for the image pipeline's MemoryTrimmable parts and forwards
 * memory-trim events to them. getInstance lazily creates the shared instance under the class lock.
 * The copy-on-write set lets onEvent iterate a snapshot, so concurrent register or unregister
 * calls never disturb a trim pass.
 */
package app.core;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventListenerImpl implements MemoryTrimmableRegistry {
    private static EventListenerImpl instance;

    /** What the image pipeline registered for trimming (its caches and pools). */
    private final Set<MemoryTrimmable> trimmables = new CopyOnWriteArraySet<>();

    public static synchronized EventListenerImpl getInstance() {
        if (instance == null) {
            instance = new EventListenerImpl();
        }
        return instance;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Set semantics mean registering the same trimmable twice has no extra effect.
        trimmables.add(trimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    /** A memory-pressure event: every registered part trims itself for it. */
    public void onEvent(final MemoryTrimType event2) {
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(event2);
        }
    }
}
