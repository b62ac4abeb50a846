/*
 * Storage contract for events waiting to be uploaded: single or batch saves, a pending count,
 * loading stored entries as CachedFile handles that each turn back into an event or are discarded,
 * cleanup, and persisting a list with an optional delay.
 */
package com.bilibili.lib.infoeyes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

interface EventCache {
    interface CachedFile {
        @Nullable
        InfoEyesEvent toEvent(long now) throws InfoEyesException;
        void discard();
    }
    void saveEvent(@NonNull InfoEyesEvent e);
    void saveEvents(@NonNull List<InfoEyesEvent> events);
    int getPendingCount();
    @Nullable
    CachedFile[] loadCachedFiles(boolean immerse);
    void cleanup();
    int persistEvents(@NonNull List<InfoEyesEvent> events, boolean delay);
}
