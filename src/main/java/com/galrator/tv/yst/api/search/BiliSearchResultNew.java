/*
 * Groups search hits into movie, archive and season lists of the nested Movie, Video and Bangumi
 * types; the nested Special and Upuser types are not held by these lists. Every type here
 * implements Parcelable by hand: writeToParcel emits values in a fixed sequence, the protected
 * Parcel constructor must read the same sequence, and each static CREATOR rebuilds instances for
 * lists and parents. Writer order does not always follow field declaration order, so writer and
 * constructor must be compared with each other, not with the field list.
 */
package com.galrator.tv.yst.api.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.lib.account.model.OfficialVerify;

import java.util.ArrayList;

@Keep
public class BiliSearchResultNew implements Parcelable {

    public ArrayList<Movie> movie;
    /**
     * Holds Video objects despite the name archive; BiliSearchResultAllNew.isEmpty checks this
     * list along with movie and season.
     */
    public ArrayList<Video> archive;
    public ArrayList<Bangumi> season;

    /**
     * Returns 0 because no field holds a file descriptor; the same holds for every nested type.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written season, movie, archive, unlike the declaration order; the constructor reads in
        // this same order, and swapping either side would hand one list's bytes to another type's
        // CREATOR.
        dest.writeTypedList(this.season);
        dest.writeTypedList(this.movie);
        dest.writeTypedList(this.archive);
    }

    public BiliSearchResultNew() {
    }

    protected BiliSearchResultNew(Parcel in) {
        // Each list is rebuilt with its element type's CREATOR; a null list written by
        // writeTypedList reads back as null, not as an empty list.
        this.season = in.createTypedArrayList(Bangumi.CREATOR);
        this.movie = in.createTypedArrayList(Movie.CREATOR);
        this.archive = in.createTypedArrayList(Video.CREATOR);
    }

    /**
     * readParcelable in BiliSearchResultAllNew finds this field by name through reflection, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<BiliSearchResultNew> CREATOR = new Creator<BiliSearchResultNew>() {
        @Override
        public BiliSearchResultNew createFromParcel(Parcel source) {
            return new BiliSearchResultNew(source);
        }

        @Override
        public BiliSearchResultNew[] newArray(int size) {
            return new BiliSearchResultNew[size];
        }
    };

    /**
     * A video hit whose fields are all Strings, so play and danmaku arrive as text rather than
     * numbers; all ten fields are parcelled in declaration order.
     */
    @Keep
    public static class Video implements Parcelable {
        public String title;
        public String cover;
        public String uri;
        public String param;
        public String duration;
        public String desc;
        public String author;
        public String play;
        public String danmaku;

        public String trackId;

        public Video() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.uri);
            dest.writeString(this.param);
            dest.writeString(this.duration);
            dest.writeString(this.desc);
            dest.writeString(this.author);
            dest.writeString(this.play);
            dest.writeString(this.danmaku);
            dest.writeString(this.trackId);
        }

        protected Video(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.uri = in.readString();
            this.param = in.readString();
            this.duration = in.readString();
            this.desc = in.readString();
            this.author = in.readString();
            this.play = in.readString();
            this.danmaku = in.readString();
            this.trackId = in.readString();
        }

        /**
         * createTypedArrayList in the outer constructor calls this for each archive entry.
         */
        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel source) {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }

    /**
     * Unlike Video, play and archives are ints here, written with writeInt; the parcel follows
     * declaration order.
     */
    @Keep
    public static class Special implements Parcelable {
        public String title;
        public String cover;
        public String uri;
        public String param;
        public int play;
        public String desc;
        public int archives;

        public Special() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.uri);
            dest.writeString(this.param);
            dest.writeInt(this.play);
            dest.writeString(this.desc);
            dest.writeInt(this.archives);
        }

        protected Special(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.uri = in.readString();
            this.param = in.readString();
            this.play = in.readInt();
            this.desc = in.readString();
            this.archives = in.readInt();
        }

        public static final Creator<Special> CREATOR = new Creator<Special>() {
            @Override
            public Special createFromParcel(Parcel source) {
                return new Special(source);
            }

            @Override
            public Special[] newArray(int size) {
                return new Special[size];
            }
        };
    }

    /**
     * officialVerify comes only from JSON: the parcel carries the other seven fields, so an
     * instance rebuilt from a Parcel has it null.
     */
    @Keep
    public static class Upuser implements Parcelable {

        public String title;
        public String cover;
        public String uri;
        public String param;
        public int fans;
        @JSONField(name = "official_verify")
        public OfficialVerify officialVerify;
        public String sign;
        public int archives;

        public Upuser() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.uri);
            dest.writeString(this.param);
            // sign is written ahead of fans and archives, out of declaration order, and the
            // constructor reads it at the same point.
            dest.writeString(this.sign);
            dest.writeInt(this.fans);
            dest.writeInt(this.archives);
        }

        protected Upuser(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.uri = in.readString();
            this.param = in.readString();
            this.sign = in.readString();
            this.fans = in.readInt();
            this.archives = in.readInt();
        }

        public static final Creator<Upuser> CREATOR = new Creator<Upuser>() {
            @Override
            public Upuser createFromParcel(Parcel source) {
                return new Upuser(source);
            }

            @Override
            public Upuser[] newArray(int size) {
                return new Upuser[size];
            }
        };
    }

    /**
     * goto in JSON maps to type; the parcel order differs widely from declaration order.
     */
    @Keep
    public static class Movie implements Parcelable {
        public String cover;
        public String uri;
        public String param;
        @JSONField(name = "goto")
        public String type;
        public String title;
        @JSONField(name = "cover_mark")
        public String coverMark;
        public int status;
        public String area;
        public String actors;
        public String staff;
        public String length;
        @JSONField(name = "screen_date")
        public String screenDate;

        public String trackId;

        public String desc;

        public Movie() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values in the order title, cover, uri, param, actors, staff, desc, area,
            // status, coverMark, length, screenDate, type, trackId; the constructor must keep this
            // order exactly.
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.uri);
            dest.writeString(this.param);
            dest.writeString(this.actors);
            dest.writeString(this.staff);
            dest.writeString(this.desc);
            dest.writeString(this.area);
            dest.writeInt(this.status);
            dest.writeString(this.coverMark);
            dest.writeString(this.length);
            dest.writeString(this.screenDate);
            dest.writeString(this.type);
            dest.writeString(this.trackId);
        }

        protected Movie(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.uri = in.readString();
            this.param = in.readString();
            this.actors = in.readString();
            this.staff = in.readString();
            this.desc = in.readString();
            this.area = in.readString();
            // status is the only int in the sequence, so reading it one slot earlier or later
            // would shift every field after it.
            this.status = in.readInt();
            this.coverMark = in.readString();
            this.length = in.readString();
            this.screenDate = in.readString();
            this.type = in.readString();
            this.trackId = in.readString();
        }

        /**
         * Rebuilds movie entries through createTypedArrayList; newArray only sizes an array and
         * fills nothing.
         */
        public static final Creator<Movie> CREATOR = new Creator<Movie>() {
            @Override
            public Movie createFromParcel(Parcel source) {
                return new Movie(source);
            }

            @Override
            public Movie[] newArray(int size) {
                return new Movie[size];
            }
        };
    }

    /**
     * totalCount is a String while finish is an int; the ten fields are parcelled in declaration
     * order.
     */
    @Keep
    public static class Bangumi implements Parcelable {

        public String title;
        public String cover;
        public String uri;
        public String param;
        public String index;
        @JSONField(name = "total_count")
        public String totalCount;
        public int finish;
        @JSONField(name = "cat_desc")
        public String catDesc;
        @JSONField(name = "newest_cat")
        public String newestCat;
        @JSONField(name = "newest_season")
        public String newestSeason;

        public Bangumi() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.uri);
            dest.writeString(this.param);
            dest.writeString(this.index);
            dest.writeString(this.totalCount);
            // finish is the only int here, read back with readInt at the same slot.
            dest.writeInt(this.finish);
            dest.writeString(this.catDesc);
            dest.writeString(this.newestCat);
            dest.writeString(this.newestSeason);
        }

        protected Bangumi(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.uri = in.readString();
            this.param = in.readString();
            this.index = in.readString();
            this.totalCount = in.readString();
            this.finish = in.readInt();
            this.catDesc = in.readString();
            this.newestCat = in.readString();
            this.newestSeason = in.readString();
        }

        public static final Creator<Bangumi> CREATOR = new Creator<Bangumi>() {
            @Override
            public Bangumi createFromParcel(Parcel source) {
                return new Bangumi(source);
            }

            @Override
            public Bangumi[] newArray(int size) {
                return new Bangumi[size];
            }
        };
    }
}
