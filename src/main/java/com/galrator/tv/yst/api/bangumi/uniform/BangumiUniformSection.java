/*
 * Groups a titled list of episodes into a section that can be parceled. The section type tells
 * main-feature sections from others, and a show flag controls visibility. The episode list is
 * parceled through BangumiUniformEpisode.CREATOR, so the episode parcel layout is part of this
 * one.
 */
package com.galrator.tv.yst.api.bangumi.uniform;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BangumiUniformSection implements Parcelable {

    public String title;
    /**
     * Read through isShow(), where 0 means shown.
     */
    @JSONField(name = "is_show")
    public int isShow;
    public List<BangumiUniformEpisode> episodes;
    /**
     * 0 表示正片版块，见 isPositive()
     */
    public int type;

    public BangumiUniformSection() {

    }

    /**
     * Leaves type and isShow at 0, so a section built this way counts as both positive and shown.
     */
    public BangumiUniformSection(String title, List<BangumiUniformEpisode> episodes) {
        this.title = title;
        this.episodes = episodes;
    }

    protected BangumiUniformSection(Parcel in) {
        title = in.readString();
        isShow = in.readInt();
        // Rebuilds the list written by writeTypedList; a null list written as null reads back as
        // null.
        episodes = in.createTypedArrayList(BangumiUniformEpisode.CREATOR);
        type = in.readInt();
    }

    public static final Creator<BangumiUniformSection> CREATOR = new Creator<BangumiUniformSection>() {
        @Override
        public BangumiUniformSection createFromParcel(Parcel in) {
            return new BangumiUniformSection(in);
        }

        @Override
        public BangumiUniformSection[] newArray(int size) {
            return new BangumiUniformSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(isShow);
        parcel.writeTypedList(episodes);
        parcel.writeInt(type);
    }

    public boolean isPositive() {
        return type == 0;
    }

    /**
     * A missing flag defaults to 0 and so counts as shown; any nonzero value hides the section.
     */
    public boolean isShow() {
        return isShow == 0;
    }
}
