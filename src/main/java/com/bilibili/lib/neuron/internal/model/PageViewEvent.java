/*
 * A page-view event: a NeuronEvent with category 1 that adds a source event id, a load type, a
 * duration, and start and end times. These five values are appended to the parcel after the base
 * fields. They can be changed after construction through setters, and setStart and setEnd return
 * the event for chaining.
 */
package com.bilibili.lib.neuron.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.core.ConfigRegistry;
import app.core.PageViewEventData;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

public final class PageViewEvent extends NeuronEvent {
    public static final Parcelable.Creator<PageViewEvent> CREATOR =
            new Parcelable.Creator<PageViewEvent>() {
                @Override
                public PageViewEvent createFromParcel(Parcel source) {
                    return new PageViewEvent(source);
                }

                @Override
                public PageViewEvent[] newArray(int size) {
                    return new PageViewEvent[size];
                }
            };

    @NonNull private String eventIdFrom;

    private int loadType;

    private long duration;

    private long start;

    private long end;

    public PageViewEvent(@NonNull PageViewEventData data) {
        super(data.enabled, 1, ConfigRegistry.defaults.getLogId(),
                data.eventId, data.extend, data.pageType);
        // All five extra values are copied from the data object as given; nothing here checks that
        // end follows start or that duration equals end minus start.
        this.eventIdFrom = data.eventIdFrom;
        this.loadType = data.loadType;
        this.duration = data.duration;
        this.start = data.start;
        this.end = data.end;
    }

    public PageViewEvent(Parcel in) {
        super(in);
        // Read right after the base fields, in the order writeToParcel writes them: a string, an
        // int, then three longs.
        this.eventIdFrom = in.readString();
        this.loadType = in.readInt();
        this.duration = in.readLong();
        this.start = in.readLong();
        this.end = in.readLong();
    }

    /**
     * Restores only the base fields; the five page-view values keep their Java defaults until the
     * setters are called.
     */
    public PageViewEvent(int policy, @NonNull String logId, @NonNull String eventId,
                         @NonNull Map<String, String> extend, long cTime, int category,
                         @NonNull PublicHeader publicHeader,
                         @NonNull Map<String, String> publicExtra, int pageType) {
        super(policy, logId, eventId, extend, cTime, category, publicHeader, publicExtra, pageType);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in step with the Parcel constructor; inserting a field here without reading it
        // there shifts every later value.
        dest.writeString(this.eventIdFrom);
        dest.writeInt(this.loadType);
        dest.writeLong(this.duration);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    /**
     * Lists the page-view fields first, then the base fields except sequence number, generation
     * time, retry and category.
     */
    @Override public String toString() {
        return "PageViewEvent{" +
                "mEventIdFrom='" + eventIdFrom + '\'' +
                ", mLoadType=" + loadType +
                ", mDuration=" + duration +
                ", mStart=" + start +
                ", mEnd=" + end +
                ", mEventId='" + eventId + '\'' +
                ", mPolicy=" + policy +
                ", mCTime=" + cTime +
                ", mLogId='" + logId + '\'' +
                ", mExtend=" + extend +
                ", mPublicHeader=" + publicHeader +
                ", mPublicExtra=" + publicExtra +
                ", mFilePath='" + filePath + '\'' +
                ", mPageType=" + pageType +
                '}';
    }

    @NonNull public String getEventIdFrom() {
        return eventIdFrom;
    }

    public void setEventIdFrom(@NonNull String eventIdFrom) {
        this.eventIdFrom = eventIdFrom;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStart() {
        return start;
    }

    /**
     * Returns this so start and end can be set in one chained call.
     */
    public PageViewEvent setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public PageViewEvent setEnd(long end) {
        this.end = end;
        return this;
    }
}
