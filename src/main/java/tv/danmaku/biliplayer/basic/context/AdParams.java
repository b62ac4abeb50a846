/*
 * Ad playback parameters that can be written to and read from a Parcel. They hold ids, duration,
 * text fields, a player state and repeat and skip options. isPlaying combines the attached media
 * resource with the state: once the resource is playable, any state below STATE_COMPLETED counts
 * as playing.
 */
package tv.danmaku.biliplayer.basic.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.lib.media.resource.MediaResource;

import java.io.Serializable;

public class AdParams implements Parcelable, Serializable {
    public int type;
    public long cid;
    public long aid;
    public long duration;

    public String from;
    public String title;

    /**
     * Transient and never written to the Parcel, so a copy read back from a Parcel has no
     * resource, and both isPlayable and isPlaying return false on it.
     */
    public transient MediaResource mediaResource;
    /**
     * 当前播放器状态
     */
    private int mState = STATE_IDLE;
    /**
     * Not written to the Parcel either, so a parceled copy comes back with quality 0.
     */
    public int quality = 0;
    /**
     * 重复类型
     */
    public int repeatType = REPEAT_EVERY_TIME;
    /**
     * 跳过类型
     */
    public boolean skipable = true;
    /**
     * 广告播放器状态
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RESOLVING = 1;
    public static final int STATE_RESOLVED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_FAILED = 5;
    /**
     * 重复播放类型
     */
    public static final int REPEAT_EVERY_TIME = 0;
    public static final int REPEAT_SINGLE_TIME = 1;

    public AdParams() {
    }

    public int getState() {
        return mState;
    }

    /**
     * 可播放
     */
    public boolean isPlayable() {
        return mediaResource != null && mediaResource.isPlayable();
    }

    /**
     * 播放中
     * 播放器状态 0-》3之间
     */
    public boolean isPlaying(){
        // Example: with a playable resource, STATE_IDLE (0) through STATE_PLAYING (3) return true,
        // while STATE_COMPLETED (4) and STATE_FAILED (5) return false.
        return isPlayable() && mState < STATE_COMPLETED;
    }

    public void setState(int state) {
        mState = state;
    }

    public static final Creator<AdParams> CREATOR = new Creator<AdParams>() {
        @Override
        public AdParams createFromParcel(Parcel in) {
            return new AdParams(in);
        }

        @Override
        public AdParams[] newArray(int size) {
            return new AdParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, field for field; skipable
        // travels as a single byte, 1 or 0.
        dest.writeInt(type);
        dest.writeLong(cid);
        dest.writeLong(aid);
        dest.writeLong(duration);
        dest.writeString(from);
        dest.writeString(title);
        dest.writeInt(mState);
        dest.writeInt(repeatType);
        dest.writeByte((byte) (skipable ? 1 : 0));
    }

    public AdParams(Parcel in) {
        type = in.readInt();
        cid = in.readLong();
        aid = in.readLong();
        duration = in.readLong();
        from = in.readString();
        title = in.readString();
        mState = in.readInt();
        repeatType = in.readInt();
        skipable = in.readByte() != 0;
    }

}
