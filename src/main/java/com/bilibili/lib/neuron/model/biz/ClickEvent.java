/*
 * Click event that adds no fields, so its parcel layout is exactly the base layout. The short
 * constructor fixes the event type, while the restoring constructor passes through whatever type
 * the caller gives.
 */
package com.bilibili.lib.neuron.model.biz;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.bilibili.lib.neuron.model.NeuronEvent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

public final class ClickEvent extends NeuronEvent {

    public ClickEvent(boolean sampled, @NonNull String eventName, @NonNull Map<String, String> params, int channel) {
        // event type 2 marks a click
        super(sampled, 2, eventName, params, channel);
    }

    /**
     * Used to restore a stored click; eventType is passed through unchanged and is not forced to
     * the click type.
     */
    public ClickEvent(
            boolean sampled,
            @NonNull String eventId,
            @NonNull String eventName,
            @NonNull Map<String, String> params,
            long createTime,
            int eventType,
            @NonNull PublicHeader header,
            int channel) {
        super(sampled, eventId, eventName, params, createTime, eventType, header, channel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing after the base fields, so ClickEvent(Parcel) only needs super(in).
        super.writeToParcel(dest, flags);
    }

    public ClickEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate CREATOR means unparceling yields a ClickEvent rather than a plain NeuronEvent.
     */
    public static final Parcelable.Creator<ClickEvent> CREATOR = new Parcelable.Creator<ClickEvent>() {
        @Override
        public ClickEvent createFromParcel(Parcel in) {
            return new ClickEvent(in);
        }

        @Override
        public ClickEvent[] newArray(int size) {
            return new ClickEvent[size];
        }
    };
}
