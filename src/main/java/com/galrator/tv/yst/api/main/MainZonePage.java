/*
 * Carries three lists of Content, named rank, list and latest, and moves them between Android
 * components as a Parcel. Each Content holds a season id, title, cover and a ContentNewEp. Each
 * class writes its fields in writeToParcel and reads them back in its Parcel constructor, which it
 * reaches through its CREATOR. The two must use the same order and types, because a Parcel stores
 * values by position only. Fields that carry @JSONField take their values from the named JSON keys
 * when fastjson fills them.
 */
package com.galrator.tv.yst.api.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class MainZonePage implements Parcelable {
    public List<Content> rank;
    public List<Content> list;
    public List<Content> latest;

    /**
     * Reads rank, list and latest in the order writeToParcel wrote them; each createTypedArrayList
     * rebuilds Content entries through Content.CREATOR.
     */
    protected MainZonePage(Parcel in) {
        rank = in.createTypedArrayList(Content.CREATOR);
        list = in.createTypedArrayList(Content.CREATOR);
        latest = in.createTypedArrayList(Content.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rank);
        dest.writeTypedList(list);
        dest.writeTypedList(latest);
    }

    /**
     * Zero means no file descriptors are flagged among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainZonePage> CREATOR = new Creator<MainZonePage>() {
        @Override
        public MainZonePage createFromParcel(Parcel in) {
            return new MainZonePage(in);
        }

        @Override
        public MainZonePage[] newArray(int size) {
            return new MainZonePage[size];
        }
    };

    static class Content implements Parcelable {
        @JSONField(name = "season_id")
        public long seasonId;
        public String title;
        public String cover;
        @JSONField(name = "new_ep")
        public ContentNewEp newEp;

        protected Content(Parcel in) {
            seasonId = in.readLong();
            title = in.readString();
            cover = in.readString();
            // readParcelable needs ContentNewEp's class loader to resolve the class name that
            // writeParcelable stored ahead of the fields; a null newEp is written as null and read
            // back as null.
            newEp = in.readParcelable(ContentNewEp.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is long, String, String, Parcelable, matched one for one by the Parcel
            // constructor above.
            dest.writeLong(seasonId);
            dest.writeString(title);
            dest.writeString(cover);
            dest.writeParcelable(newEp, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    static class ContentNewEp implements Parcelable {
        public long id;
        public String index;
        @JSONField(name = "index_show")
        public String indexShow;
        public String cover;

        public ContentNewEp() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(index);
            dest.writeString(indexShow);
            dest.writeString(cover);
        }

        /**
         * Reads id, index, indexShow and cover in the same order writeToParcel writes them.
         */
        protected ContentNewEp(Parcel in) {
            id = in.readLong();
            index = in.readString();
            indexShow = in.readString();
            cover = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentNewEp> CREATOR = new Creator<ContentNewEp>() {
            @Override
            public ContentNewEp createFromParcel(Parcel in) {
                return new ContentNewEp(in);
            }

            @Override
            public ContentNewEp[] newArray(int size) {
                return new ContentNewEp[size];
            }
        };
    }
}
