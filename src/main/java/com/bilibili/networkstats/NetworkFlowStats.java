/*
 * Holds one record of network traffic counters (Wi-Fi, mobile, total and accumulated bytes plus a
 * type label) tied to a date string, and makes it Parcelable so it can be passed between
 * components. The package-private constructor turns a millisecond time into that string through
 * DateFormatUtils, while the public one takes an already formatted date. isToday compares the
 * stored string with today's formatted date, so both must come from the same format.
 */
package com.bilibili.networkstats;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import bl.DateFormatUtils;

@Keep
public class NetworkFlowStats implements Parcelable {
    public String date;
    public long   wifiBytes;
    public long   mobileBytes;
    public long   totalBytes;
    public long   accumulate;
    public String type;

    /**
     * Only the string returned by DateFormatUtils.formatDate is kept and the raw time is
     * discarded, so two times that format the same give equal date values.
     */
    NetworkFlowStats(long time, long wifiBytes, long mobileBytes, long totalBytes, long accumulate, String type) {
        this.date = DateFormatUtils.formatDate(time);
        this.wifiBytes = wifiBytes;
        this.mobileBytes = mobileBytes;
        this.totalBytes = totalBytes;
        this.accumulate = accumulate;
        this.type = type;
    }

    public NetworkFlowStats(String date, long wifiBytes, long mobileBytes, long totalBytes, long accumulate, String type) {
        this.date = date;
        this.wifiBytes = wifiBytes;
        this.mobileBytes = mobileBytes;
        this.totalBytes = totalBytes;
        this.accumulate = accumulate;
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: a string, four longs, then a string.
     * Changing one order without the other would put values in the wrong fields.
     */
    protected NetworkFlowStats(Parcel in) {
        date = in.readString();
        wifiBytes = in.readLong();
        mobileBytes = in.readLong();
        totalBytes = in.readLong();
        accumulate = in.readLong();
        type = in.readString();
    }

    public static final Creator<NetworkFlowStats> CREATOR = new Creator<NetworkFlowStats>() {
        @Override
        public NetworkFlowStats createFromParcel(Parcel in) {
            return new NetworkFlowStats(in);
        }

        @Override
        public NetworkFlowStats[] newArray(int size) {
            return new NetworkFlowStats[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeLong(wifiBytes);
        dest.writeLong(mobileBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(accumulate);
        dest.writeString(type);
    }

    @Override
    public String toString() {
        return "{" + "date:" + date + ", wifiBytes:" + wifiBytes + ", mobileBytes:" + mobileBytes + ", total:" + totalBytes
                + " , accumulate:" + accumulate + ", type:" + type + '}';
    }

    public boolean isToday() {
        // Plain string equality against a freshly formatted current time. A null date, such as one
        // read back from a parcel, throws NullPointerException here.
        return date.equals(DateFormatUtils.formatDate(System.currentTimeMillis()));
    }
}
