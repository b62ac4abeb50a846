/*
 * Page view event that adds page name, scroll depth, start and end times and duration to the base
 * fields. The constructor sets only the base fields; page data is filled in afterwards through
 * setters, and setEndTime and setDuration return this for chaining. The parcel layout is the base
 * fields followed by these five in a fixed order.
 */
package com.bilibili.lib.neuron.model.biz;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.bilibili.lib.neuron.model.NeuronEvent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

public final class PageViewEvent extends NeuronEvent {

    @NonNull
    private String pageName;
    /**
     * These numeric fields stay 0 until their setters run.
     */
    private int scrollDepth;
    private long startTime;
    private long endTime;
    /**
     * Stored on its own; nothing here computes it from startTime and endTime.
     */
    private long duration;

    public PageViewEvent(
            boolean sampled,
            @NonNull String eventId,
            @NonNull String eventName,
            @NonNull Map<String, String> params,
            long createTime,
            int type,
            @NonNull PublicHeader header,
            int channel) {
        super(sampled, eventId, eventName, params, createTime, type, header, channel);
    }

    @NonNull
    public String getPageName() {
        return pageName;
    }

    public int getScrollDepth() {
        return scrollDepth;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setPageName(@NonNull String pageName) {
        this.pageName = pageName;
    }

    public void setScrollDepth(int scrollDepth) {
        this.scrollDepth = scrollDepth;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns this so calls chain, for example setEndTime(t).setDuration(d).
     */
    public PageViewEvent setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public PageViewEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Page fields follow the base fields in the same order the Parcel constructor reads them.
        dest.writeString(pageName);
        dest.writeInt(scrollDepth);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(duration);
    }

    public PageViewEvent(Parcel in) {
        super(in);
        // Reads must follow super(in) and match the write order: a string, an int, then three
        // longs.
        pageName = in.readString();
        scrollDepth = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PageViewEvent> CREATOR = new Parcelable.Creator<PageViewEvent>() {
        @Override
        public PageViewEvent createFromParcel(Parcel in) {
            return new PageViewEvent(in);
        }

        @Override
        public PageViewEvent[] newArray(int size) {
            return new PageViewEvent[size];
        }
    };
}
