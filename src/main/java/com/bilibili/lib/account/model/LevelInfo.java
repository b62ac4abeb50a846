/*
 * Level progress record that fastjson fills through snake_case JSONField names and that can be
 * passed between components as a Parcelable. The four ints are written and read in one fixed
 * order, so any new field must go at the same position in writeToParcel and in the Parcel
 * constructor.
 */
package com.bilibili.lib.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keep protects the class and field names from shrinking, since the JSON mapping and the CREATOR
 * are found by name.
 */
@Keep
public class LevelInfo implements Parcelable {

    @JSONField(name = "current_level")
    public int currentLevel;
    @JSONField(name = "current_min")
    public int currentMin;
    @JSONField(name = "current_exp")
    public int currentExp;
    @JSONField(name = "next_exp")
    public int nextExp;

    /**
     * The public no-arg constructor lets JSON mapping create an empty instance before it sets the
     * fields.
     */
    public LevelInfo() {

    }

    @Override
    public String toString() {
        return "LevelInfo{" +
                "currentLevel=" + currentLevel +
                ", currentMin=" + currentMin +
                ", currentExp=" + currentExp +
                ", nextExp=" + nextExp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentLevel);
        dest.writeInt(this.currentMin);
        dest.writeInt(this.currentExp);
        dest.writeInt(this.nextExp);
    }

    /**
     * Mirrors writeToParcel: current level, current minimum, current exp, then next exp.
     */
    protected LevelInfo(Parcel in) {
        this.currentLevel = in.readInt();
        this.currentMin = in.readInt();
        this.currentExp = in.readInt();
        this.nextExp = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<LevelInfo> CREATOR = new Parcelable.Creator<LevelInfo>() {
        @Override
        public LevelInfo createFromParcel(Parcel source) {
            return new LevelInfo(source);
        }

        @Override
        public LevelInfo[] newArray(int size) {
            return new LevelInfo[size];
        }
    };
}
