/*
 * Describes a season of uploaded videos: the season holds sections, and each section holds
 * episodes tied to an aid and cid. Fastjson fills the fields from JSON, and all three classes can
 * also pass through a Parcel. Each writeToParcel writes only scalar fields, so the nested lists
 * and position do not cross a Parcel. In each class, the write side and the read side list the
 * same fields in the same order.
 */
package com.galrator.tv.yst.api.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UgcSeason implements Parcelable {

    public String title;
    public String cover;
    public String intro;
    public String ep_count;
    public long current_section_id;
    public List<Section> sections;

    /**
     * position has no JSON annotation and is not parceled, so an object from createFromParcel has
     * it at 0.
     */
    public int position;


    public static class Section implements Parcelable {
        /**
         * Maps the JSON key season_id onto seasonId, which links the section to its season.
         */
        @JSONField(name = "season_id")
        public long seasonId;
        public long id;
        public String title;
        public int type;
        public List<Episode> episodes;

        public Section() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seasonId, id, title and type; episodes is left out, so a Section rebuilt from
            // a Parcel has episodes null.
            dest.writeLong(this.seasonId);
            dest.writeLong(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.type);
        }

        protected Section(Parcel in) {
            this.seasonId = in.readLong();
            this.id = in.readLong();
            this.title = in.readString();
            this.type = in.readInt();
        }

        public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
            @Override
            public Section createFromParcel(Parcel source) {
                return new Section(source);
            }

            @Override
            public Section[] newArray(int size) {
                return new Section[size];
            }
        };
    }

    public static class Episode implements Parcelable {
        @JSONField(name = "season_id")
        public long seasonId;
        @JSONField(name = "section_id")
        public long sectionId;
        /**
         * Episode id is a string here, while aid and cid are longs.
         */
        public String id;
        public String title;
        public String cover;
        public long aid;
        public long cid;


        public Episode() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seasonId, sectionId, id, title, cover, aid, cid, and the Parcel constructor
            // reads them in the same order. Changing one side without the other misreads every
            // later field.
            dest.writeLong(this.seasonId);
            dest.writeLong(this.sectionId);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeLong(this.aid);
            dest.writeLong(this.cid);
        }

        protected Episode(Parcel in) {
            this.seasonId = in.readLong();
            this.sectionId = in.readLong();
            this.id = in.readString();
            this.title = in.readString();
            this.cover = in.readString();
            this.aid = in.readLong();
            this.cid = in.readLong();
        }

        public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
            @Override
            public Episode createFromParcel(Parcel source) {
                return new Episode(source);
            }

            @Override
            public Episode[] newArray(int size) {
                return new Episode[size];
            }
        };
    }


    public UgcSeason() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only title, cover, intro, ep_count and current_section_id; sections and position
        // come back as null and 0 after unparceling.
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.intro);
        dest.writeString(this.ep_count);
        dest.writeLong(this.current_section_id);
    }

    protected UgcSeason(Parcel in) {
        this.title = in.readString();
        this.cover = in.readString();
        this.intro = in.readString();
        this.ep_count = in.readString();
        this.current_section_id = in.readLong();
    }

    /**
     * Android uses this static CREATOR to rebuild UgcSeason objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UgcSeason> CREATOR = new Parcelable.Creator<UgcSeason>() {
        @Override
        public UgcSeason createFromParcel(Parcel source) {
            return new UgcSeason(source);
        }

        @Override
        public UgcSeason[] newArray(int size) {
            return new UgcSeason[size];
        }
    };
}
