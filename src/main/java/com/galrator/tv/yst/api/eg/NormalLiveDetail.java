/*
 * Holds a live-room detail card that fastjson fills from JSON, with the @JSONField names mapping
 * snake_case keys, and that Android can pass between components as a Parcelable. The room getters
 * read the nested roomStatus and fall back to 0 or false when it is absent, so callers need no
 * null checks. writeToParcel and the Parcel constructor handle the same fields in the same order,
 * and CREATOR rebuilds an instance through that constructor. The nested LiveSkip is parceled the
 * same way on its own.
 */
package com.galrator.tv.yst.api.eg;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AbstractPlayCard;

import java.util.List;

@Keep
public class NormalLiveDetail extends AbstractPlayCard {
    public static final int NORMA_LIVE = 0;
    public static final int EG_LIVE = 1;


    @JSONField(name = "room_status")
    public EgDetail.RoomStatus roomStatus;

    @JSONField(name = "bottom_conf")
    public List<EgDetail.BottomMs> bottomMs;

    public List<EgDetail.Relations> relations;

    @JSONField(name = "viewer_msg")
    public String viewerMsg;

    @JSONField(name = "live_skip")
    public LiveSkip liveSkip;

    public int getLiveRoom() {
        // Returns 0 when roomStatus is missing, so an absent status cannot be told apart from a
        // real 0.
        return roomStatus != null ? roomStatus.liveRoom : 0;
    }

    public int getLiveStatus() {
        return roomStatus != null ? roomStatus.live_status : 0;
    }

    public long getRoomStartTime() {
        return roomStatus != null ? roomStatus.stime : 0;
    }

    public boolean isLive(){
        // Only a status of exactly 1 counts as live; a missing roomStatus gives 0 and therefore
        // false.
        return getLiveStatus() == 1;
    }

    public boolean isPortrait() {
        // Portrait only when liveScreenType is 1; any other value, or no roomStatus, means false.
        return roomStatus != null && roomStatus.liveScreenType == 1;
    }

    /**
     * 仅TV端封禁
     */
    public boolean isTvBlock() {
        return roomStatus != null && roomStatus.playUrlStatus == 1;
    }

    public String gameStage;//直播间类型
    public String msg;
    public String title;
    public Long liveRoom;
    /**
     * Defaults to "live" for objects built by JSON or the no-arg constructor; unparceling
     * overwrites it with whatever was written, including null.
     */
    public String from = "live";
    public int type;
    public String mLFrom;
    public String mLResource;
    public String mLResourceId;
    public String mLDrawerName;
    public long extraEgId;

    public NormalLiveDetail() {
    }

    @Override
    public String toString() {
        return "NormalLiveDetail{ title:" + title + "roomId:" + liveRoom + " }";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in NormalLiveDetail(Parcel) field by field;
        // adding, removing or reordering a field on one side only shifts every later read.
        dest.writeParcelable(this.roomStatus, flags);
        dest.writeString(this.msg);
        dest.writeString(this.title);
        // writeValue is used for the boxed Long so a null liveRoom survives; the matching
        // readValue returns either null or a Long.
        dest.writeValue(this.liveRoom);
        dest.writeString(this.from);
        dest.writeInt(this.type);
        dest.writeString(this.mLFrom);
        dest.writeString(this.mLResource);
        dest.writeString(this.mLResourceId);
        dest.writeString(this.mLDrawerName);
        // writeTypedList records the list size before the elements and writes -1 for a null list,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.relations);
        dest.writeParcelable(this.liveSkip, flags);
        dest.writeString(this.gameStage);
    }

    protected NormalLiveDetail(Parcel in) {
        super(in);
        // The RoomStatus class loader lets readParcelable find the concrete class named in the
        // parcel.
        this.roomStatus = in.readParcelable(EgDetail.RoomStatus.class.getClassLoader());
        this.msg = in.readString();
        this.title = in.readString();
        this.liveRoom = (Long) in.readValue(Long.class.getClassLoader());
        this.from = in.readString();
        this.type = in.readInt();
        this.mLFrom = in.readString();
        this.mLResource = in.readString();
        this.mLResourceId = in.readString();
        this.mLDrawerName = in.readString();
        this.relations = in.createTypedArrayList(EgDetail.Relations.CREATOR);
        this.liveSkip = in.readParcelable(LiveSkip.class.getClassLoader());
        this.gameStage = in.readString();

    }

    /**
     * Android finds this static CREATOR by name when rebuilding a NormalLiveDetail from a Parcel.
     */
    public static final Parcelable.Creator<NormalLiveDetail> CREATOR = new Parcelable.Creator<NormalLiveDetail>() {
        @Override
        public NormalLiveDetail createFromParcel(Parcel source) {
            return new NormalLiveDetail(source);
        }

        @Override
        public NormalLiveDetail[] newArray(int size) {
            return new NormalLiveDetail[size];
        }
    };

    /**
     * Skip info for a live room; its four fields are written and read in declared order, so the
     * two methods below must change together.
     */
    public static class LiveSkip implements Parcelable {
        public String cur_time;
        public String etime;
        public long content_id;
        public int type;

        public LiveSkip() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cur_time);
            dest.writeString(this.etime);
            dest.writeLong(this.content_id);
            dest.writeInt(this.type);
        }

        protected LiveSkip(Parcel in) {
            this.cur_time = in.readString();
            this.etime = in.readString();
            this.content_id = in.readLong();
            this.type = in.readInt();
        }

        public static final Parcelable.Creator<LiveSkip> CREATOR = new Parcelable.Creator<LiveSkip>() {
            @Override
            public LiveSkip createFromParcel(Parcel source) {
                return new LiveSkip(source);
            }

            @Override
            public LiveSkip[] newArray(int size) {
                return new LiveSkip[size];
            }
        };
    }


}
