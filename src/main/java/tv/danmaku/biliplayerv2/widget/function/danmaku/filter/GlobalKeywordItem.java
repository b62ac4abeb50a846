/*
 * Global keyword rule that adds a version string to the base rule; fastjson reads it from the
 * "version" field.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class GlobalKeywordItem extends BaseKeywordItem {

    @JSONField(name = "version")
    public String mVersion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first and mVersion last, and the Parcel constructor reads them
        // in this same order. Changing one without the other shifts every value read after that
        // point.
        super.writeToParcel(dest, flags);
        dest.writeString(mVersion);
    }

    public GlobalKeywordItem() {

    }

    private GlobalKeywordItem(Parcel in) {
        super(in);
        this.mVersion = in.readString();
    }

    public static final Parcelable.Creator<GlobalKeywordItem> CREATOR = new Parcelable.Creator<GlobalKeywordItem>() {
        @Override
        public GlobalKeywordItem createFromParcel(Parcel in) {
            return new GlobalKeywordItem(in);
        }

        @Override
        public GlobalKeywordItem[] newArray(int size) {
            return new GlobalKeywordItem[size];
        }
    };
}
