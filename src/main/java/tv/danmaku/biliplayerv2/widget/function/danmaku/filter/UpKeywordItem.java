/*
 * Keyword rule that also carries mid and cid, which fastjson reads from JSON fields of the same
 * names. In a Parcel it is stored as the base fields followed by mid and then cid. writeToParcel
 * and the private Parcel constructor must keep that order, or values are read into the wrong
 * fields.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UpKeywordItem extends BaseKeywordItem {
    @JSONField(name = "mid")
    public long mid;

    @JSONField(name = "cid")
    public long cid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mid);
        dest.writeLong(this.cid);
    }

    public UpKeywordItem() {
    }

    private UpKeywordItem(Parcel in) {
        super(in);
        this.mid = in.readLong();
        this.cid = in.readLong();
    }

    public static final Parcelable.Creator<UpKeywordItem> CREATOR = new Parcelable.Creator<UpKeywordItem>() {
        @Override
        public UpKeywordItem createFromParcel(Parcel source) {
            return new UpKeywordItem(source);
        }

        @Override
        public UpKeywordItem[] newArray(int size) {
            return new UpKeywordItem[size];
        }
    };
}
