package app.core;

import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesEvent;

import java.util.ArrayList;
import java.util.List;

/** An EventPacker that keeps the added events until build turns them into requests. */
public abstract class EventReportBuilder implements EventPacker {
    protected final List<InfoEyesEvent> events = new ArrayList<>();

    @Override
    public void addEvent(@Nullable InfoEyesEvent event) {
        if (event != null) {
            events.add(event);
        }
    }

    @Nullable
    @Override
    public List<InfoEyesRequest> build() {
        return buildReports();
    }

    @Override
    public void reset() {
        events.clear();
    }

    @Nullable
    public abstract List<InfoEyesRequest> buildReports();
}
