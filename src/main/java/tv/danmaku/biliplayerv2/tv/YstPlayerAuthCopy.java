/*
 * Carries a return code and its message text as a Parcelable. writeToParcel writes the two
 * strings, and the Parcel constructor that CREATOR calls reads them back in the same order.
 */
package tv.danmaku.biliplayerv2.tv;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class YstPlayerAuthCopy implements Parcelable {
    /**
     * 返回码描述
     */
    public String returncode;
    /**
     * 返回的描述信息消息
     */
    public String returnmsg;

    public YstPlayerAuthCopy() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returncode);
        dest.writeString(this.returnmsg);
    }

    protected YstPlayerAuthCopy(Parcel in) {
        // The order must match writeToParcel, returncode first and then returnmsg. Either string
        // may be null, because Parcel string reads and writes allow null.
        this.returncode = in.readString();
        this.returnmsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YstPlayerAuthCopy> CREATOR = new Creator<YstPlayerAuthCopy>() {
        @Override
        public YstPlayerAuthCopy createFromParcel(Parcel source) {
            return new YstPlayerAuthCopy(source);
        }

        @Override
        public YstPlayerAuthCopy[] newArray(int size) {
            return new YstPlayerAuthCopy[size];
        }
    };
}
