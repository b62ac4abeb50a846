/*
 * Exposure event that carries a list of ExposureContent items beside the base fields. It can only
 * be built from stored values or a parcel, so the id, header and creation time always come from
 * the caller or the parcel. The list is written after all base fields and read back into a new
 * ArrayList.
 */
package com.bilibili.lib.neuron.model.biz;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.bilibili.lib.neuron.model.NeuronEvent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExposureEvent extends NeuronEvent {

    @NonNull
    private final List<ExposureContent> contents;

    public ExposureEvent(
            boolean sampled,
            @NonNull String eventId,
            @NonNull String eventName,
            @NonNull Map<String, String> params,
            long createTime,
            int type,
            @NonNull PublicHeader header,
            @NonNull List<ExposureContent> contents,
            int channel) {
        super(sampled, eventId, eventName, params, createTime, type, header, channel);
        // The list is stored by reference, and getContents returns that same list, so later
        // changes by the caller show through.
        this.contents = contents;
    }

    @NonNull
    public List<ExposureContent> getContents() {
        return contents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written after the base fields, matching the reading constructor, which calls
        // super(in) before readList.
        dest.writeList(contents);
    }

    public ExposureEvent(Parcel in) {
        super(in);
        this.contents = new ArrayList<>();
        // readList appends into the empty list; the ExposureContent class loader is passed so its
        // elements can be rebuilt.
        in.readList(contents, ExposureContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExposureEvent> CREATOR = new Parcelable.Creator<ExposureEvent>() {
        @Override
        public ExposureEvent createFromParcel(Parcel in) {
            return new ExposureEvent(in);
        }

        @Override
        public ExposureEvent[] newArray(int size) {
            return new ExposureEvent[size];
        }
    };
}
