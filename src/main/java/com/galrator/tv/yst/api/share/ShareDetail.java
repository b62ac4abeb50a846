/*
 * Parcelable holder for share details, so an instance can be passed between Android components in
 * a Parcel. It has scalar fields plus the nested Season and Archive, each Parcelable itself.
 * writeToParcel writes the nested objects with writeParcelable, and the Parcel constructor reads
 * them back using the nested class's class loader. Each nested class pairs its own writeToParcel
 * with a protected Parcel constructor that reads in the same field order. The CREATOR fields are
 * what Android uses to rebuild instances and arrays.
 */
package com.galrator.tv.yst.api.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them: id,
 * video_type, url, vip_benefit_msg, season, share_msg, archive. Any change must go on both sides
 * together.
 */
public class ShareDetail implements Parcelable {

    public Archive archive;
    public long    id;
    public int     video_type;
    public String  url;
    public String  vip_benefit_msg;
    public Season  season;
    public String  share_msg;

    /**
     * Android finds this through the public static final field named CREATOR; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ShareDetail> CREATOR = new Creator<ShareDetail>() {
        @Override
        public ShareDetail createFromParcel(Parcel in) {
            return new ShareDetail(in);
        }

        @Override
        public ShareDetail[] newArray(int size) {
            return new ShareDetail[size];
        }
    };

    /**
     * 0 means no special contents such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(video_type);
        dest.writeString(url);
        dest.writeString(vip_benefit_msg);
        // writeParcelable records the object's class name before its contents and accepts null, so
        // a missing season or archive comes back as null when read.
        dest.writeParcelable(season, flags);
        dest.writeString(share_msg);
        dest.writeParcelable(archive, flags);
    }

    public static final class Season implements Parcelable {
        public String title;
        public String cover;
        public String category;
        public String desc;

        public static final Creator<Season> CREATOR = new Creator<Season>() {
            @Override
            public Season createFromParcel(Parcel in) {
                return new Season(in);
            }

            @Override
            public Season[] newArray(int size) {
                return new Season[size];
            }
        };

        public Season() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order title, cover, category, desc; the Parcel constructor below must read
         * in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
             dest.writeString(title);
             dest.writeString(cover);
             dest.writeString(category);
             dest.writeString(desc);
        }

        protected Season(Parcel in) {
            title = in.readString();
            cover = in.readString();
            category = in.readString();
            desc = in.readString();
        }
    }

    public static final class Archive implements Parcelable {
        public String up_avatar;
        public String up_name;
        public String up_count;
        public String title;
        public String cover;
        public String desc;

        public static final Creator<Archive> CREATOR = new Creator<Archive>() {
            @Override
            public Archive createFromParcel(Parcel in) {
                return new Archive(in);
            }

            @Override
            public Archive[] newArray(int size) {
                return new Archive[size];
            }
        };

        public Archive() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must stay identical to the read order in the Archive Parcel
            // constructor.
            dest.writeString(up_avatar);
            dest.writeString(up_name);
            dest.writeString(up_count);
            dest.writeString(title);
            dest.writeString(cover);
            dest.writeString(desc);
        }

        protected Archive(Parcel in) {
            up_avatar = in.readString();
            up_name = in.readString();
            up_count = in.readString();
            title = in.readString();
            cover = in.readString();
            desc = in.readString();
        }
    }

    protected ShareDetail(Parcel in) {
        id = in.readLong();
        video_type = in.readInt();
        url = in.readString();
        vip_benefit_msg = in.readString();
        // The class loader is passed so readParcelable can resolve the nested class named in the
        // stream.
        season = in.readParcelable(Season.class.getClassLoader());
        share_msg = in.readString();
        archive = in.readParcelable(Archive.class.getClassLoader());
    }


    /**
     * No-arg constructor for code that fills the public fields directly; every field starts at its
     * default.
     */
    public ShareDetail() {
    }
}
