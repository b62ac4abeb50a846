/*
 * Holds one rank category, filled from JSON by fastjson (keys category and category_str) and
 * passed between Android components as a Parcelable, with CREATOR rebuilding it through the Parcel
 * constructor.
 */
package com.galrator.tv.yst.api.rank;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RankCategory implements Parcelable {
    public int type;
    @JSONField(name = "category")
    public int categoryId;
    @JSONField(name = "category_str")
    public String categoryName;

    public static final Creator<RankCategory> CREATOR = new Creator<RankCategory>() {
        @Override
        public RankCategory createFromParcel(Parcel source) {
            return new RankCategory(source);
        }

        @Override
        public RankCategory[] newArray(int size) {
            return new RankCategory[size];
        }
    };

    public RankCategory() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because the parcel stores bare
     * values without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
    }

    /**
     * Reads type, categoryId and categoryName in the same order writeToParcel wrote them.
     */
    protected RankCategory(Parcel in) {
        this.type = in.readInt();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
    }
}
