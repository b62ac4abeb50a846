package com.galrator.tv.yst.api.bangumi.uniform;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's relation to a season: followed, paid, where they stopped watching, and the
 * on-demand episodes they own. The Parcel constructor reads in writeToParcel's order.
 */
@Keep
public class BangumiUserStatus implements Parcelable {

    @JSONField(name = "follow")
    public boolean isFollowed;
    @JSONField(name = "pay")
    public boolean isPaid;
    @JSONField(name = "progress")
    public WatchProgress watchProgress;
    /**
     * Ids of the on-demand episodes this user may play without paying again.
     */
    @JSONField(name = "demand_no_pay_epids")
    public List<Integer> demandNoPayEpids;

    public BangumiUserStatus() {
    }

    protected BangumiUserStatus(Parcel in) {
        isFollowed = in.readByte() != 0;
        isPaid = in.readByte() != 0;
        watchProgress = in.readParcelable(WatchProgress.class.getClassLoader());
        demandNoPayEpids = new ArrayList<>();
        in.readList(demandNoPayEpids, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeByte((byte) (isPaid ? 1 : 0));
        dest.writeParcelable(watchProgress, flags);
        dest.writeList(demandNoPayEpids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BangumiUserStatus> CREATOR = new Creator<BangumiUserStatus>() {
        @Override
        public BangumiUserStatus createFromParcel(Parcel in) {
            return new BangumiUserStatus(in);
        }

        @Override
        public BangumiUserStatus[] newArray(int size) {
            return new BangumiUserStatus[size];
        }
    };

    /**
     * The last watched episode and the position in it, in ms; -1 when the user has no record.
     */
    @Keep
    public static class WatchProgress implements Parcelable {
        @JSONField(name = "last_ep_id")
        public long lastEpId = -1;
        @JSONField(name = "last_time")
        public long lastEpProgress = -1;

        public WatchProgress() {
        }

        protected WatchProgress(Parcel in) {
            lastEpId = in.readLong();
            lastEpProgress = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(lastEpId);
            dest.writeLong(lastEpProgress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WatchProgress> CREATOR = new Creator<WatchProgress>() {
            @Override
            public WatchProgress createFromParcel(Parcel in) {
                return new WatchProgress(in);
            }

            @Override
            public WatchProgress[] newArray(int size) {
                return new WatchProgress[size];
            }
        };
    }
}
