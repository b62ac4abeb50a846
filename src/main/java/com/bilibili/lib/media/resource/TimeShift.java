/*
 * Holds time-shift state for a live stream: a status string, a default offset, a shift duration, a
 * start time and a list of tag markers. JSON parsing and writing hand the tag list to JsonUtils
 * with TagInfo as the element type. The parcel form nests each TagInfo through its own CREATOR, so
 * TagInfo's parcel layout is part of this one's.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonModel;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeShift implements Parcelable, JsonModel {

    /**
     * These initial values hold only until fromJsonObject runs, which overwrites every field.
     */
    public String mStatus = "";//timeshift status
    public long mDefaultOffset = 0;
    public long mTimeshiftDuration = 0;
    public long mLiveStartTime = 0;
    public ArrayList<TagInfo> mTagList;

    public TimeShift() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        // Absent keys give the empty string or 0, and the default offset comes from the "tmshift"
        // key.
        mStatus = jsonObj.optString("status");
        mDefaultOffset = jsonObj.optLong("tmshift");
        mTimeshiftDuration = jsonObj.optLong("timeshift_duration");
        mLiveStartTime = jsonObj.optLong("live_start_time");
        mTagList = JsonUtils.parseList(jsonObj.optJSONArray("tag_info_list"), TagInfo.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("status", mStatus)
                .put("tmshift", mDefaultOffset)
                .put("timeshift_duration", mTimeshiftDuration)
                .put("live_start_time", mLiveStartTime)
                .put("tag_info_list", JsonUtils.toJsonArray(mTagList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStatus);
        dest.writeLong(this.mDefaultOffset);
        dest.writeLong(this.mTimeshiftDuration);
        dest.writeLong(this.mLiveStartTime);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null survives the round trip.
        dest.writeTypedList(this.mTagList);
    }

    protected TimeShift(Parcel in) {
        this.mStatus = in.readString();
        this.mDefaultOffset = in.readLong();
        this.mTimeshiftDuration = in.readLong();
        this.mLiveStartTime = in.readLong();
        // Each element is rebuilt by TagInfo's Parcel constructor, which must read what
        // TagInfo.writeToParcel wrote.
        this.mTagList = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Parcelable.Creator<TimeShift> CREATOR = new Parcelable.Creator<TimeShift>() {
        @Override
        public TimeShift createFromParcel(Parcel source) {
            return new TimeShift(source);
        }

        @Override
        public TimeShift[] newArray(int size) {
            return new TimeShift[size];
        }
    };

    @Override
    public String toString() {
        return "TimeShift{" +
                "mStatus=" + mStatus +
                ", mDefaultOffset=" + mDefaultOffset +
                ", mTimeshiftDuration=" + mTimeshiftDuration +
                ", mLiveStartTime=" + mLiveStartTime +
                ", mTagList=" + mTagList +
                '}';
    }
}
