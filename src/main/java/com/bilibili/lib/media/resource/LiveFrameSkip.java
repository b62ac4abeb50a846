/*
 * Holds frame-skip settings for live playback: an on/off flag, an expected latency, a frequency
 * limit and an unlimited skip time. They are read from and written to JSON under snake_case keys
 * and passed through a Parcel in matching order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播丢帧配置
 */
public class LiveFrameSkip implements Parcelable, JsonSerializable {

    public boolean mEnable;  // 是否开启丢帧

    /**
     * Taken from expected_latency and 0 when absent; no unit is fixed by this class.
     */
    public int mExpectedLatency;

    public int mFrequencyLimit;

    /**
     * Taken from unlimited_skip_time_msec, so by that key it is in milliseconds; 0 when absent.
     */
    public long mUnlimitedSkipTime;

    public LiveFrameSkip() {
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        // The explicit defaults equal the opt defaults, so missing keys give false and 0.
        mEnable = json.optBoolean("enable_frame_skip", false);
        mExpectedLatency = json.optInt("expected_latency", 0);
        mFrequencyLimit = json.optInt("frequency_limit", 0);
        mUnlimitedSkipTime = json.optLong("unlimited_skip_time_msec",0);
    }


    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("enable_frame_skip", mEnable);
        json.put("expected_latency", mExpectedLatency);
        json.put("frequency_limit", mFrequencyLimit);
        json.put("unlimited_skip_time_msec", mUnlimitedSkipTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a full int, where nonzero means true, and the constructor reads it
        // back the same way.
        dest.writeInt(mEnable ? 1 : 0);
        dest.writeInt(mExpectedLatency);
        dest.writeInt(mFrequencyLimit);
        dest.writeLong(mUnlimitedSkipTime);
    }

    protected LiveFrameSkip(Parcel in) {
        mEnable = in.readInt() != 0;
        mExpectedLatency = in.readInt();
        mFrequencyLimit = in.readInt();
        mUnlimitedSkipTime = in.readLong();
    }
    public static final Creator<LiveFrameSkip> CREATOR = new Creator<LiveFrameSkip>() {
        @Override
        public LiveFrameSkip createFromParcel(Parcel source) {
            return new LiveFrameSkip(source);
        }

        @Override
        public LiveFrameSkip[] newArray(int size) {
            return new LiveFrameSkip[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the flag and the expected latency; the frequency limit and skip time are
        // left out.
        return "LiveFrameSkip{" +
                "mEnable=" + mEnable +
                ", mExpectedLatency=" + mExpectedLatency +
                '}';
    }
}
