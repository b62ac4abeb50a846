/*
 * Carries a projected video or season (ids, title, page list and section list) between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and both the
 * Parcel constructor and readFromParcel read them back in that same order. A new field must
 * therefore go into all three at the same position.
 */
package com.galrator.tv.yst.api.projection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSection;
import com.galrator.tv.yst.api.video.BiliVideoDetail;

import java.util.List;

@Keep
public class ProjectionModel implements Parcelable {
    public long aid; //视频ID
    public long season_id; //剧集ID
    public String title; //标题
    public List<BiliVideoDetail.Page> pages;//分集列表
    public List<BangumiUniformSection> new_section; //剧集模块列表集合

    /**
     * A null list written by writeTypedList comes back as null from createTypedArrayList, not as
     * an empty list.
     */
    protected ProjectionModel(Parcel in) {
        aid = in.readLong();
        season_id = in.readLong();
        title = in.readString();
        pages = in.createTypedArrayList(BiliVideoDetail.Page.CREATOR);
        new_section = in.createTypedArrayList(BangumiUniformSection.CREATOR);
    }

    /**
     * Refills an existing instance in place and overwrites every field, instead of creating a new
     * one through CREATOR.
     */
    public void readFromParcel(Parcel in) {
        aid = in.readLong();
        season_id = in.readLong();
        title = in.readString();
        pages = in.createTypedArrayList(BiliVideoDetail.Page.CREATOR);
        new_section = in.createTypedArrayList(BangumiUniformSection.CREATOR);
    }

    public static final Creator<ProjectionModel> CREATOR = new Creator<ProjectionModel>() {
        @Override
        public ProjectionModel createFromParcel(Parcel in) {
            return new ProjectionModel(in);
        }

        @Override
        public ProjectionModel[] newArray(int size) {
            return new ProjectionModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(aid);
        dest.writeLong(season_id);
        dest.writeString(title);
        dest.writeTypedList(pages);
        dest.writeTypedList(new_section);
    }

    @Override
    public String toString() {
        return "ProjectionModel{" +
                "aid=" + aid +
                ", season_id=" + season_id +
                ", title='" + title + '\'' +
                ", pages=" + pages +
                ", new_section=" + new_section +
                '}';
    }
}
