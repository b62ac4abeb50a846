/*
 * Tag data that can move between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order.
 */
package com.galrator.tv.yst.api.detail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TagContent implements Parcelable {
    public int cateType;
    public int category;
    public int styleId;
    public String name;

    public TagContent() {

    }

    /**
     * Reads must follow the write order in writeToParcel, since reordering either side shifts
     * every later field.
     */
    protected TagContent(Parcel in) {
        cateType = in.readInt();
        category = in.readInt();
        styleId = in.readInt();
        name = in.readString();
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays of them.
     */
    public static final Creator<TagContent> CREATOR = new Creator<TagContent>() {
        @Override
        public TagContent createFromParcel(Parcel in) {
            return new TagContent(in);
        }

        @Override
        public TagContent[] newArray(int size) {
            return new TagContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cateType);
        dest.writeInt(category);
        dest.writeInt(styleId);
        dest.writeString(name);
    }
}
