/*
 * Holds one analytics event: name, id, string parameters, a public header, sampling flag, channel
 * and type, plus a timestamp, sequence, priority and tag set after construction. An event is built
 * fresh, where this class fills in the id, header and creation time, or from stored values, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and subclasses append their own fields after these.
 */
package com.bilibili.lib.neuron.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.HeaderFactory;
import bl.ParcelMapUtils;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NeuronEvent implements Parcelable {

    /**
     * The short constructor sets this to the wall-clock millis at construction; otherwise the
     * caller supplies it. It is separate from timestamp, which stays 0 until setTimestamp is
     * called.
     */
    public final long createTime;
    public final int channel;
    /**
     * Unlike the other public fields this one is not final, so it can be changed after
     * construction.
     */
    public boolean sampled;
    public final String eventName;
    @NonNull
    public final String eventId;
    @NonNull
    public final Map<String, String> params;
    @NonNull
    public final PublicHeader header;
    /**
     * Starts as an empty string, but setTag and parcel restore store whatever value they receive.
     */
    protected String tag = "";
    private long timestamp;
    private long sequence;
    private int priority;
    private final int eventType;

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read shifts every
     * later value. The params map is always a new HashMap filled from the parcel.
     */
    public NeuronEvent(Parcel in) {
        timestamp = in.readLong();
        eventName = in.readString();
        sampled = in.readByte() != 0;
        createTime = in.readLong();
        eventId = in.readString();
        params = new HashMap<>();
        ParcelMapUtils.readMap(in, params);
        header = in.readParcelable(PublicHeader.class.getClassLoader());
        tag = in.readString();
        priority = in.readInt();
        eventType = in.readInt();
        channel = in.readInt();
    }

    /**
     * Fresh event: null keys and values are stripped from params, the header comes from the
     * HeaderFactory singleton, and the event gets a fixed non-empty id, so hasEventId returns
     * true.
     */
    public NeuronEvent(
            boolean sampled,
            int eventType,
            @NonNull String eventName,
            @NonNull Map<String, String> params,
            int channel) {
        this.sampled = sampled;
        this.eventType = eventType;
        this.eventName = eventName;
        this.params = removeNullEntries(params);
        this.channel = channel;
        this.eventId = "001538";
        this.header = HeaderFactory.getInstance().createHeader();
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Restores an event from stored values; params are kept as given, without null stripping.
     */
    public NeuronEvent(boolean sampled,
            @NonNull String eventId,
            @NonNull String eventName,
            @NonNull Map<String, String> params,
            long createTime,
            int type,
            @NonNull PublicHeader header,
            int channel) {
        this.sampled = sampled;
        this.eventType = type;
        this.eventName = eventName;
        this.params = params;
        this.channel = channel;
        this.eventId = eventId;
        this.header = header;
        this.createTime = createTime;
    }

    public boolean hasEventId() {
        return !TextUtils.isEmpty(eventId);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns this so that creation and sequencing can be chained.
     */
    public NeuronEvent setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSequence() {
        return sequence;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public int getEventType() {
        return eventType;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Removes entries from the caller's own map through its iterator and returns that same
     * instance, so the map must support Iterator.remove. Example: {"a":"1","b":null} becomes
     * {"a":"1"}.
     */
    private Map<String, String> removeNullEntries(@NonNull Map<String, String> p) {
        Iterator<Map.Entry<String, String>> iterator = p.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (next.getKey() == null || next.getValue() == null) {
                iterator.remove();
            }
        }
        return p;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the wire layout the Parcel constructor and every subclass depend
        // on.
        out.writeLong(timestamp);
        out.writeString(eventName);
        out.writeByte((byte) (sampled ? 1 : 0));
        out.writeLong(createTime);
        out.writeString(eventId);
        ParcelMapUtils.writeMap(out, params);
        out.writeParcelable(header, flags);
        out.writeString(tag);
        out.writeInt(priority);
        out.writeInt(eventType);
        out.writeInt(channel);
    }

    public static final Parcelable.Creator<NeuronEvent> CREATOR = new Parcelable.Creator<NeuronEvent>() {
        @Override
        public NeuronEvent createFromParcel(Parcel in) {
            return new NeuronEvent(in);
        }

        @Override
        public NeuronEvent[] newArray(int size) {
            return new NeuronEvent[size];
        }
    };
}
