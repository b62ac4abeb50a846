/*
 * An exposure event: a NeuronEvent with category 3 that also holds a list of ExposureContent
 * items. The list is appended to the parcel after the base fields.
 */
package com.bilibili.lib.neuron.internal.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.core.ConfigRegistry;
import app.core.ExposureEventData;

import com.bilibili.lib.neuron.model.biz.ExposureContent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public final class ExposureEvent extends NeuronEvent {
    public static final Creator<ExposureEvent> CREATOR = new Creator<ExposureEvent>() {
        @Override public ExposureEvent createFromParcel(Parcel source) {
            return new ExposureEvent(source);
        }

        @Override public ExposureEvent[] newArray(int size) {return new ExposureEvent[size];}
    };

    @NonNull private final List<ExposureContent> contents;

    public ExposureEvent(@NonNull ExposureEventData data) {
        super(data.enabled, 3, ConfigRegistry.defaults.getLogId(),
                data.eventId, data.extend, data.pageType);
        // Keeps the caller's list object itself, so later changes to that list show through
        // getContents.
        this.contents = data.contents;
    }

    public ExposureEvent(Parcel source) {
        super(source);
        contents = new ArrayList<>();
        // Items are read into a fresh list with ExposureContent's class loader, matching the
        // writeList call in writeToParcel. The base fields must be read first, as super does.
        source.readList(contents, ExposureContent.class.getClassLoader());
    }

    public ExposureEvent(int policy, @NonNull String logId, @NonNull String eventId,
                         @NonNull Map<String, String> extend, long cTime, int category,
                         @NonNull PublicHeader publicHeader,
                         @NonNull List<ExposureContent> contents,
                         @NonNull Map<String, String> publicExtra, int pageType) {
        super(policy, logId, eventId, extend, cTime, category, publicHeader, publicExtra, pageType);
        // The same reference rule as the data constructor applies here.
        this.contents = contents;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; the Parcel constructor depends on this order.
        dest.writeList(contents);
    }

    @Override public int describeContents() {
        return 0;
    }

    @NonNull public List<ExposureContent> getContents() {
        return contents;
    }
}
