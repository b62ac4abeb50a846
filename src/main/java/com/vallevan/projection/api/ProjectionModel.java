/*
 * Holds a projected video's ids, title, page list and section list, and moves them across Android
 * process or component boundaries through a Parcel. writeToParcel writes the five fields in one
 * fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order, so any field change must touch all three together.
 */
package com.vallevan.projection.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSection;
import com.galrator.tv.yst.api.video.BiliVideoDetail;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
public class ProjectionModel implements Parcelable {

    public long aid;
    public long season_id;
    public String title;
    public List<BiliVideoDetail.Page> pages;
    public List<BangumiUniformSection> new_section;


    /**
     * Leaves every field at its default: zero ids and null title and lists.
     */
    public ProjectionModel() {
    }

    /**
     * Refills an existing instance rather than making a new one; its read order must match
     * writeToParcel exactly, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.aid = source.readLong();
        this.season_id = source.readLong();
        this.title = source.readString();
        // Returns null when writeTypedList was given a null list, so a null pages list survives
        // the round trip as null.
        this.pages = source.createTypedArrayList(BiliVideoDetail.Page.CREATOR);
        this.new_section = source.createTypedArrayList(BangumiUniformSection.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.aid);
        dest.writeLong(this.season_id);
        dest.writeString(this.title);
        // Each element is written through its own writeToParcel, read back by that type's CREATOR.
        dest.writeTypedList(this.pages);
        dest.writeTypedList(this.new_section);
    }

    /**
     * Used by CREATOR; duplicates readFromParcel's read sequence.
     */
    protected ProjectionModel(Parcel in) {
        this.aid = in.readLong();
        this.season_id = in.readLong();
        this.title = in.readString();
        this.pages = in.createTypedArrayList(BiliVideoDetail.Page.CREATOR);
        this.new_section = in.createTypedArrayList(BangumiUniformSection.CREATOR);
    }

    public static final Parcelable.Creator<ProjectionModel> CREATOR = new Parcelable.Creator<ProjectionModel>() {
        @Override
        public ProjectionModel createFromParcel(Parcel source) {
            return new ProjectionModel(source);
        }

        @Override
        public ProjectionModel[] newArray(int size) {
            // Array elements start as null.
            return new ProjectionModel[size];
        }
    };

    @Override
    public String toString() {
        // Lists print through their own toString, so element output depends on those element
        // types.
        return "ProjectionModel{" +
                "aid=" + aid +
                ", season_id=" + season_id +
                ", title='" + title + '\'' +
                ", pages=" + pages +
                ", new_section=" + new_section +
                '}';
    }
}
