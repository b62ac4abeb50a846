/*
 * Carries one page of search results: a track id, the page number, navigation tabs and the grouped
 * items. It and its NavInfo tabs implement Parcelable by hand, writing fields in a fixed order
 * that the Parcel constructors read back in the same order. Any added field must go into both
 * writer and constructor at the same position, or every later field is read from the wrong slot.
 */
package com.galrator.tv.yst.api.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class BiliSearchResultAllNew implements Parcelable {

    @JSONField(name = "trackid")
    public String trackId;

    public int page;

    public ArrayList<NavInfo> nav;

    public BiliSearchResultNew items;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True when items is null, or when its season, movie and archive lists are each null or empty;
     * a single movie hit is enough to make the result non-empty.
     */
    public boolean isEmpty() {
        return items == null
                || ((items.season == null || items.season.size() == 0)
                && (items.movie == null || items.movie.size() == 0)
                && (items.archive == null || items.archive.size() == 0));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackId);
        dest.writeInt(this.page);
        dest.writeTypedList(this.nav);
        // writeParcelable records the class name with the object, and the constructor reads it
        // back with BiliSearchResultNew's class loader so the nested type can be resolved.
        dest.writeParcelable(this.items, flags);
    }

    public BiliSearchResultAllNew() {
    }

    protected BiliSearchResultAllNew(Parcel in) {
        this.trackId = in.readString();
        this.page = in.readInt();
        // nav is rebuilt with NavInfo.CREATOR to match writeTypedList above; a null list written
        // there comes back null rather than empty.
        this.nav = in.createTypedArrayList(NavInfo.CREATOR);
        this.items = in.readParcelable(BiliSearchResultNew.class.getClassLoader());
    }

    public static final Creator<BiliSearchResultAllNew> CREATOR = new Creator<BiliSearchResultAllNew>() {
        @Override
        public BiliSearchResultAllNew createFromParcel(Parcel source) {
            return new BiliSearchResultAllNew(source);
        }

        @Override
        public BiliSearchResultAllNew[] newArray(int size) {
            return new BiliSearchResultAllNew[size];
        }
    };

    /**
     * Describes one navigation tab; all six fields, tabIndex included, are parcelled in
     * declaration order, and show_more maps to showMore.
     */
    @Keep
    public static class NavInfo implements Parcelable {
        public String name;
        public int total;
        public int pages;
        public int type;
        @JSONField(name = "show_more")
        public int showMore;
        public int tabIndex;

        public NavInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.total);
            dest.writeInt(this.pages);
            dest.writeInt(this.type);
            dest.writeInt(this.showMore);
            dest.writeInt(this.tabIndex);
        }

        protected NavInfo(Parcel in) {
            this.name = in.readString();
            this.total = in.readInt();
            this.pages = in.readInt();
            this.type = in.readInt();
            this.showMore = in.readInt();
            this.tabIndex = in.readInt();
        }

        public static final Creator<NavInfo> CREATOR = new Creator<NavInfo>() {
            @Override
            public NavInfo createFromParcel(Parcel source) {
                return new NavInfo(source);
            }

            @Override
            public NavInfo[] newArray(int size) {
                return new NavInfo[size];
            }
        };
    }
}
