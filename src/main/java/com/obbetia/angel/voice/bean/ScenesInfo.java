/*
 * Holds one scene match: the base type, then an id, an integer score, a list of content strings
 * and a parms string. The Parcel constructor reads these in the same order writeToParcel writes
 * them. CustomInfos uses CREATOR to rebuild its list of these entries.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;

import java.util.List;

/**
 * 处理后的语义
 */
public class ScenesInfo extends VoiceParcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base type must be written first, because the Parcel constructor's super call reads
        // it first.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        // Written as a plain int, so it always has a value; the no-arg constructor leaves it 0.
        dest.writeInt(score);
        dest.writeStringList(contents);
        dest.writeString(parms);
    }

    /**
     * Protected, so code outside the package and subclasses reaches it only through CREATOR.
     */
    protected ScenesInfo(Parcel in) {
        super(in);
        id = in.readString();
        score = in.readInt();
        // Paired with writeStringList; a list written as null reads back as null, not empty.
        contents = in.createStringArrayList();
        parms =in.readString();
    }

    public static final Creator<ScenesInfo> CREATOR = new Creator<ScenesInfo>() {
        @Override
        public ScenesInfo createFromParcel(Parcel in) {
            return new ScenesInfo(in);
        }

        @Override
        public ScenesInfo[] newArray(int size) {
            return new ScenesInfo[size];
        }
    };

    public ScenesInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 语义类型
     */
    private String id;

    /**
     * 特征匹配得分，分数越高，匹配度越高
     */
    private int score;

    private List<String> contents;

    private String parms;


    @Override
    public String toString() {
        return "ScenesInfo{" +
                "id='" + id + '\'' +
                ", score=" + score +
                ", contents=" + contents +
                ", parms='" + parms + '\'' +
                '}';
    }
}
