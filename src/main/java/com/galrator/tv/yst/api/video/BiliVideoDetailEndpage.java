/*
 * Carries the summary of a video shown on an end page (title, play and danmaku counts as text,
 * cover, av id) plus four user-state flags, and passes it between Android components through a
 * Parcel. The eight-argument constructor always sets disliked to false, and the nine-argument one
 * takes it as a parameter. writeToParcel and the Parcel constructor must list the fields in the
 * same order, because a Parcel is read back by position.
 */
package com.galrator.tv.yst.api.video;

import android.os.Parcel;
import android.os.Parcelable;

public class BiliVideoDetailEndpage implements Parcelable {
    public String title;
    public String plays;
    public String cover;
    public String danmakus;
    public long avid;
    public boolean isFavorite;//是否收藏
    public boolean followed;// 是否关注
    public boolean recommended;// 是否推荐
    public boolean disliked;// 是否踩
    /**
     * Sets disliked to false, so callers without that state get the not-disliked default.
     */
    public BiliVideoDetailEndpage(String title, String plays, String cover, String danmakus,
                                  long avid, boolean isFavorite, boolean followed, boolean recommended) {
        this.avid = avid;
        this.title = title;
        this.plays = plays;
        this.cover = cover;
        this.danmakus = danmakus;
        this.isFavorite = isFavorite;
        this.followed = followed;
        this.recommended = recommended;
        disliked = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.plays);
        dest.writeString(this.cover);
        dest.writeString(this.danmakus);
        dest.writeLong(this.avid);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disliked ? (byte) 1 : (byte) 0);
    }

    public BiliVideoDetailEndpage(String title, String plays, String cover, String danmakus,
                                  long avid, boolean isFavorite, boolean followed, boolean recommended, boolean disliked) {
        this.avid = avid;
        this.title = title;
        this.plays = plays;
        this.cover = cover;
        this.danmakus = danmakus;
        this.isFavorite = isFavorite;
        this.followed = followed;
        this.recommended = recommended;
        this.disliked = disliked;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: four strings, one long, then
     * the four flag bytes. Reordering either side shifts every later field.
     */
    protected BiliVideoDetailEndpage(Parcel in) {
        this.title = in.readString();
        this.plays = in.readString();
        this.cover = in.readString();
        this.danmakus = in.readString();
        this.avid = in.readLong();
        this.isFavorite = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.recommended = in.readByte() != 0;
        this.disliked = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; the Parcelable contract
     * requires the field to be named CREATOR.
     */
    public static final Parcelable.Creator<BiliVideoDetailEndpage> CREATOR = new Parcelable.Creator<BiliVideoDetailEndpage>() {
        @Override
        public BiliVideoDetailEndpage createFromParcel(Parcel source) {
            return new BiliVideoDetailEndpage(source);
        }

        @Override
        public BiliVideoDetailEndpage[] newArray(int size) {
            return new BiliVideoDetailEndpage[size];
        }
    };
}
