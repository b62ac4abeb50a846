/*
 * Describes one episode of a season as the API returns it, filled by fastjson through the
 * JSONField key mappings and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must list the fields in the same order and with the same types, because
 * the parcel holds values by position and not by name. feeType, needLogin, allowDemand and
 * mOuterAccessKey are not written to the parcel, so they arrive at their defaults (0, false, null)
 * on the receiving side.
 */
package com.galrator.tv.yst.api.bangumi.uniform;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;

@Keep
public class BangumiUniformEpisode implements Parcelable {

    public static final int ANTHOLOGY_TYPE = 1; // 全集
    public static final int HIGHLIGHTS_TYPE = 2; // 精彩看点

    /**
     * The JSON key "id" is stored here as the episode id.
     */
    @JSONField(name = "id")
    public long epid;
    public String badge;
    @JSONField(name = "badge_type")
    public int badgeType;

    @JSONField(name = "status")
    public int status;

    public long aid;
    public int page;
    public long cid; // 剧集的cid
    public String from; // 剧集来源
    public String cover;
    /**
     * The JSON "title" value goes into this field named index, and toString prints it as index.
     */
    @JSONField(name = "title")
    public String index;
    @JSONField(name = "long_title")
    public String longTitle; // 长标题
    @JSONField(name = "vid")
    public String vid;

    @JSONField(name = "feetype")
    public int feeType;
    @JSONField(name = "need_login")
    public boolean needLogin;
    @JSONField(name = "hidemark")
    public boolean hideMark; // true 隐藏角标，false 显示角标
    @JSONField(name = "cornermark")
    public BadgeContent badgeContent; // 封面角标
    @JSONField(name = "allow_demand")
    public int allowDemand;
    @JSONField(name = "watch_right")
    public int watchRight;
    /**
     * Excluded from JSON in both directions and so only set locally, but it is still parceled and
     * keeps its value when the episode is passed on.
     */
    @JSONField(deserialize = false, serialize = false) // 非数据项
    public boolean alreadyPlayed; //是否被播放过
    @JSONField(name = "is_portrait")
    public boolean isPortrait;
    public long duration;
    public String totalTitle;

    @JSONField(name = "pay_card_type")
    public String payCardType;

    public String mOuterAccessKey;
    public int copyright;

    //正片与花絮
    public boolean isPositive;


    public BangumiUniformEpisode() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means inserting
     * a read and a write at the same position, or every later field is read from the wrong bytes.
     */
    protected BangumiUniformEpisode(Parcel in) {
        epid = in.readLong();
        badge = in.readString();
        badgeType = in.readInt();
        status = in.readInt();
        aid = in.readLong();
        page = in.readInt();
        cid = in.readLong();
        from = in.readString();
        cover = in.readString();
        index = in.readString();
        longTitle = in.readString();
        vid = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        hideMark = in.readByte() != 0;
        // The BadgeContent class loader is needed to rebuild the nested Parcelable; a null
        // badgeContent written by writeParcelable reads back as null.
        badgeContent = in.readParcelable(BadgeContent.class.getClassLoader());
        watchRight = in.readInt();
        alreadyPlayed = in.readByte() != 0;
        isPortrait = in.readByte() != 0;
        duration = in.readLong();
        totalTitle = in.readString();
        isPositive = in.readByte() != 0;
        payCardType = in.readString();
        copyright = in.readInt();
    }

    public boolean isOriginalVideo() {
        return copyright == 1;
    }

    /**
     * Required by Parcelable so the framework can rebuild episodes and arrays of them, for example
     * inside a section's typed list.
     */
    public static final Creator<BangumiUniformEpisode> CREATOR = new Creator<BangumiUniformEpisode>() {
        @Override
        public BangumiUniformEpisode createFromParcel(Parcel in) {
            return new BangumiUniformEpisode(in);
        }

        @Override
        public BangumiUniformEpisode[] newArray(int size) {
            return new BangumiUniformEpisode[size];
        }
    };

    @Override
    public String toString() {
        return "BangumiUniformEpisode{" +
                "epid=" + epid +
                ", badge='" + badge + '\'' +
                ", badgeType=" + badgeType +
                ", status=" + status +
                ", aid=" + aid +
                ", page=" + page +
                ", cid=" + cid +
                ", from='" + from + '\'' +
                ", cover='" + cover + '\'' +
                ", index='" + index + '\'' +
                ", longTitle='" + longTitle + '\'' +
                ", vid='" + vid + '\'' +
                ", hideMark=" + hideMark +
                ", badgeContent=" + badgeContent +
                ", watchRight=" + watchRight +
                ", alreadyPlayed=" + alreadyPlayed +
                ", isPortrait=" + isPortrait +
                ", duration=" + duration +
                ", totalTitle='" + totalTitle + '\'' +
                ", payCardType='" + payCardType + '\'' +
                ", allowDemand=" + allowDemand +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The flags are passed on unchanged to the nested badge; the order below must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(epid);
        parcel.writeString(badge);
        parcel.writeInt(badgeType);
        parcel.writeInt(status);
        parcel.writeLong(aid);
        parcel.writeInt(page);
        parcel.writeLong(cid);
        parcel.writeString(from);
        parcel.writeString(cover);
        parcel.writeString(index);
        parcel.writeString(longTitle);
        parcel.writeString(vid);
        parcel.writeByte((byte) (hideMark ? 1 : 0));
        parcel.writeParcelable(badgeContent, i);
        parcel.writeInt(watchRight);
        parcel.writeByte((byte) (alreadyPlayed ? 1 : 0));
        parcel.writeByte((byte) (isPortrait ? 1 : 0));
        parcel.writeLong(duration);
        parcel.writeString(totalTitle);
        parcel.writeByte((byte) (isPositive ? 1 : 0));
        parcel.writeString(payCardType);
        parcel.writeInt(copyright);
    }
}
