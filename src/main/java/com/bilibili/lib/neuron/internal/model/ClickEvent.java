/*
 * A click event: a NeuronEvent with category 2 that adds no fields of its own. It is built from
 * ClickEventData, from a parcel, or from a full set of stored values.
 */
package com.bilibili.lib.neuron.internal.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.core.ClickEventData;
import app.core.ConfigRegistry;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.Map;

@SuppressWarnings("unused")
public final class ClickEvent extends NeuronEvent {
    public static final Creator<ClickEvent> CREATOR = new Creator<ClickEvent>() {
        // CREATOR lets an intent extra that holds a click event come back as a ClickEvent.
        @Override public ClickEvent createFromParcel(Parcel source) {return new ClickEvent(source);}

        @Override public ClickEvent[] newArray(int size) {return new ClickEvent[size];}
    };

    public ClickEvent(@NonNull ClickEventData data) {
        // The log id comes from ConfigRegistry defaults, not from the data object.
        super(data.enabled, 2, ConfigRegistry.defaults.getLogId(), data.eventId,
                data.extend, data.pageType);
    }

    public ClickEvent(Parcel source) {
        super(source);
    }

    public ClickEvent(int policy, @NonNull String logId, @NonNull String eventId,
                      @NonNull Map<String, String> extend, long cTime, int category,
                      @NonNull PublicHeader publicHeader, @NonNull Map<String, String> publicExtra,
                      int pageType) {
        super(policy, logId, eventId, extend, cTime, category, publicHeader, publicExtra, pageType);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Only the base fields are written, so the parcel layout equals NeuronEvent's and the Parcel
     * constructor reads it back with super alone.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
