/*
 * Implements the player data contract with no content: both JSON getters return null, both JSON
 * setters ignore their argument, and parceling writes and reads nothing.
 */
package com.bilibili.playerdb.basic;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;

/**
 * a void data for nothing
 */
public final class VoidPlayerDBData implements IPlayerDBData {

    /**
     * Rebuilds an instance from a parcel; writeToParcel writes no bytes, so every round trip
     * yields an empty object.
     */
    public static final Creator<VoidPlayerDBData> CREATOR = new Creator<VoidPlayerDBData>() {
        @Override
        public VoidPlayerDBData createFromParcel(Parcel in) {
            return new VoidPlayerDBData(in);
        }

        @Override
        public VoidPlayerDBData[] newArray(int size) {
            return new VoidPlayerDBData[size];
        }
    };

    public VoidPlayerDBData() {
    }

    /**
     * Reads nothing, to match writeToParcel; any field added later must be written and read back
     * in the same order in both places.
     */
    protected VoidPlayerDBData(Parcel in) {
    }

    @Override
    @Nullable
    public String mainToJsonString() throws JSONException {
        return null;
    }

    @Override
    public void mainFromJsonString(String json) throws JSONException {

    }

    @Override
    @Nullable
    public String extraToJsonString() throws JSONException {
        return null;
    }

    @Override
    public void extraFromJsonString(@Nullable String json) throws JSONException {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the parcel untouched, which is what keeps the empty parcel constructor in step with
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
