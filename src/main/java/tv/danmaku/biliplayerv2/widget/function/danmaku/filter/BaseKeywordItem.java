package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a danmaku block list: type 0 a keyword the text must not contain, type 1 a regex
 * the text must not match, type 2 a publisher id. id is the server's id of the entry.
 */
public abstract class BaseKeywordItem implements Parcelable {
    public long id;

    public int type;

    public String data;

    protected BaseKeywordItem() {
    }

    protected BaseKeywordItem(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }
}
