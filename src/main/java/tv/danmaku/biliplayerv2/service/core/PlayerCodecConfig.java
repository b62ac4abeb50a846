/*
 * Holds playback codec settings (a player type, two flags and two retry counters) and passes them
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so any new
 * field must be added to both.
 */
package tv.danmaku.biliplayerv2.service.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PlayerCodecConfig implements Parcelable {

    public int mPlayerType = 2;
    public boolean mUseListPlayer = false;
    public boolean mUseIJKMediaCodec = false;
    public int mRetryCount = 0;
    public int mTotalRetryCount = 2;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPlayerType);
        // Each boolean travels as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (mUseListPlayer ? 1 : 0));
        dest.writeByte((byte) (mUseIJKMediaCodec ? 1 : 0));
        dest.writeInt(this.mRetryCount);
        dest.writeInt(this.mTotalRetryCount);
    }

    public PlayerCodecConfig() {
    }

    /**
     * The reads must follow writeToParcel's order exactly: int, byte, byte, int, int. One mismatch
     * shifts every later field.
     */
    protected PlayerCodecConfig(Parcel in) {
        this.mPlayerType = in.readInt();
        this.mUseListPlayer = in.readByte() != 0;
        this.mUseIJKMediaCodec = in.readByte() != 0;
        this.mRetryCount = in.readInt();
        this.mTotalRetryCount = in.readInt();
    }

    public static final Parcelable.Creator<PlayerCodecConfig> CREATOR = new Parcelable.Creator<PlayerCodecConfig>() {
        @Override
        public PlayerCodecConfig createFromParcel(Parcel source) {
            return new PlayerCodecConfig(source);
        }

        @Override
        public PlayerCodecConfig[] newArray(int size) {
            return new PlayerCodecConfig[size];
        }
    };
}
