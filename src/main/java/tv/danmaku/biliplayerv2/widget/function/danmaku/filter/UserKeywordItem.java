/*
 * A user's own keyword rule, with an owner mid and an optional comment. copy builds a new item
 * with the same mid, type, data, id and comment. In a Parcel the base fields come first, then mid,
 * then comment, and the Parcel constructor reads them back in that order.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UserKeywordItem extends BaseKeywordItem {

    public static final int ID_NOT_UPLOAD = -2024; //本地没有上传，默认id为-2024，表示没有上传过

    @JSONField(name = "mid")
    public long mid;

    /**
     * 备注
     */
    @JSONField(name = "comment")
    public String comment;


    public UserKeywordItem copy() {
        // The three-argument constructor leaves comment null, so comment is set below only when
        // the source has one.
        UserKeywordItem newInstance = new UserKeywordItem(this.mid, this.type, this.data);
        newInstance.id = this.id;
        if (this.comment != null) {
            newInstance.comment = this.comment;
        }
        return newInstance;
    }

    private UserKeywordItem() {
        super();
    }

    public UserKeywordItem(long mid, int type, String data) {
        this.mid = mid;
        this.type = type;
        this.data = data;
    }

    public UserKeywordItem(long mid, int type, String data, String comment) {
        this.mid = mid;
        this.type = type;
        this.data = data;
        this.comment = comment;
    }

    private UserKeywordItem(Parcel in) {
        super(in);
        this.mid = in.readLong();
        this.comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mid);
        dest.writeString(this.comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserKeywordItem> CREATOR = new Parcelable.Creator<UserKeywordItem>() {
        @Override
        public UserKeywordItem createFromParcel(Parcel in) {
            return new UserKeywordItem(in);
        }

        @Override
        public UserKeywordItem[] newArray(int size) {
            return new UserKeywordItem[size];
        }
    };

}
