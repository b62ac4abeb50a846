/*
 * Carries one ad's ids, duration, labels and playback state between components, either as a Parcel
 * or through Java serialization. isPlaying combines that state with the media resource check in
 * isPlayable.
 */
package tv.danmaku.videoplayer.basic.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.lib.media.resource.MediaResource;

import java.io.Serializable;

/**
 * 用于广告的播放参数
 */
public class AdParams implements Parcelable, Serializable {
  public static final int STATE_IDLE = 0;
  public static final int STATE_RESOLVING = 1;
  public static final int STATE_RESOLVED = 2;
  public static final int STATE_PLAYING = 3;
  public static final int STATE_COMPLETED = 4;
  public static final int STATE_FAILED = 5;

  public static final int REPEAT_EVERY_TIME = 0;
  public static final int REPEAT_SINGLE_TIME = 1;

  public int type;
  public int cid;
  public int aid;
  public long duration;
  public String from;
  public String title;
  /**
   * Starts at STATE_IDLE. setState stores any int without checking it against the STATE_
   * constants.
   */
  private int mState = STATE_IDLE;
  /**
   * This field is transient and never written to the parcel. A copy rebuilt either way therefore
   * has it null, and isPlayable returns false.
   */
  public transient MediaResource mediaResource;
  public int quality = 0;
  public int repeatType = 0;
  public boolean skipable = true;

  public AdParams() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. quality and mediaResource are not
   * read and keep their defaults.
   */
  public AdParams(Parcel in) {
    type = in.readInt();
    cid = in.readInt();
    aid = in.readInt();
    duration = in.readLong();
    from = in.readString();
    title = in.readString();
    mState = in.readInt();
    repeatType = in.readInt();
    skipable = in.readByte() != 0;
  }

  public boolean isPlayable() {
    return mediaResource != null && mediaResource.c();
  }

  public boolean isPlaying() {
    // Any state below STATE_COMPLETED counts as playing. With a playable resource, IDLE,
    // RESOLVING, RESOLVED and PLAYING return true, while COMPLETED and FAILED return false.
    return isPlayable() && mState < STATE_COMPLETED;
  }

  public void setState(int state) {
    mState = state;
  }

  public int getState() {
    return mState;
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
    dest.writeInt(type);
    dest.writeInt(cid);
    dest.writeInt(aid);
    dest.writeLong(duration);
    dest.writeString(from);
    dest.writeString(title);
    dest.writeInt(mState);
    dest.writeInt(repeatType);
    // The boolean goes out as a single byte, 1 or 0, and the reader treats any non-zero byte as
    // true.
    dest.writeByte((byte) (skipable ? 1 : 0));
  }
}
