/*
 * Collects events in arrival order and hands them to an InfoEyesReportBuilder, which turns them
 * into upload requests. Callers add single events or lists, then call build once; build feeds
 * every pending event to the builder, copies its requests into a fresh list and resets both the
 * builder and the pending list so the buffer can be reused.
 */
package com.bilibili.lib.infoeyes;

import androidx.annotation.Nullable;

import app.core.EventPacker;
import app.core.InfoEyesReportBuilder;
import app.core.InfoEyesRequest;

import java.util.ArrayList;
import java.util.List;

class EventBuffer implements EventPacker {
    private EventPacker packer;
    /**
     * Events added since the last build or reset, in insertion order.
     */
    private List<InfoEyesEvent> pendingEvents;

    EventBuffer() {
        pendingEvents = new ArrayList<>();
        final boolean testing = InfoEyesManager.getInstance().isTesting();
        final boolean strict = InfoEyesCore.getInstance().getConfig().strictThread;
        packer = new InfoEyesReportBuilder();
    }

    /**
     * A null event is ignored rather than stored.
     */
    @Override
    public void addEvent(@Nullable InfoEyesEvent event) {
        if (event == null) {
            return;
        }
        pendingEvents.add(event);
    }

    public void addEvents(@Nullable List<InfoEyesEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        pendingEvents.addAll(events);
    }

    @Override
    public List<InfoEyesRequest> build() {
        for (InfoEyesEvent e : pendingEvents) {
            packer.addEvent(e);
        }
        List<InfoEyesRequest> reqs = new ArrayList<>();
        // A null result from the builder becomes an empty list, so callers never get null back.
        List<InfoEyesRequest> built = packer.build();
        if (built != null) {
            reqs.addAll(built);
        }
        // Reset runs only after a successful build; if packing throws, the pending events stay in
        // place.
        reset();
        return reqs;
    }

    @Override
    public void reset() {
        packer.reset();
        pendingEvents.clear();
    }
}
