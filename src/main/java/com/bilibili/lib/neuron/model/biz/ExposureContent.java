/*
 * Holds one exposed item, an event id plus string extended fields, and carries it across Android
 * Parcels.
 */
package com.bilibili.lib.neuron.model.biz;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.core.ParcelMapUtils;

import java.util.HashMap;
import java.util.Map;

public final class ExposureContent implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ExposureContent> CREATOR = new Creator<ExposureContent>() {
        @Override
        public ExposureContent createFromParcel(Parcel in) {
            return new ExposureContent(in);
        }

        @Override
        public ExposureContent[] newArray(int size) {
            return new ExposureContent[size];
        }
    };

    @NonNull
    private final String eventId;
    @NonNull
    private Map<String, String> extendedFields;

    public ExposureContent(@NonNull final String eventId,
            @NonNull final Map<String, String> extendedFields) {
        this.eventId = eventId;
        this.extendedFields = extendedFields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first and then the map. The Parcel constructor reads them back in this
        // same order, so both must change together.
        dest.writeString(eventId);
        ParcelMapUtils.writeMap(dest, extendedFields);
    }

    protected ExposureContent(Parcel in) {
        this.eventId = in.readString();
        // A new HashMap is created here because readMap fills the map it is given.
        extendedFields = new HashMap<>();
        ParcelMapUtils.readMap(in, extendedFields);
    }

    @NonNull
    public String getEventId() {
        return eventId;
    }

    /**
     * Returns the stored map itself, which is the same one passed to the constructor, so changes
     * made through it change this content.
     */
    @NonNull
    public Map<String, String> getExtendedFields() {
        return extendedFields;
    }
}
