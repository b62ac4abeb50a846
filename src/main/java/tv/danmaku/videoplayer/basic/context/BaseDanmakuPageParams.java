/*
 * Stores a page's danmaku settings behind plain getters and setters: a closed flag, subtitle and
 * mask parameters, the chosen subtitle language, a page size and a total. Only the closed flag and
 * the subtitle and mask parameters go into a Parcel. A copy read back therefore has a null chosen
 * language and zero pageSize and total.
 */
package tv.danmaku.videoplayer.basic.context;

import android.os.Parcel;
import android.os.Parcelable;

import tv.danmaku.videoplayer.core.danmaku.BaseDanmakuMaskParams;
import tv.danmaku.videoplayer.core.danmaku.BaseDanmakuSubtitleParams;

public class BaseDanmakuPageParams implements Parcelable {
  private boolean isClosed;
  private BaseDanmakuSubtitleParams mBaseDanmakuSubtitleParams;
  private BaseDanmakuMaskParams mBaseDanmakuMaskParams;
  private BaseDanmakuSubtitleParams.Language mChosenLanguage;

  private long pageSize;
  private int total;

  public BaseDanmakuSubtitleParams getDanmakuSubtitleParams() {
    return mBaseDanmakuSubtitleParams;
  }

  public void setDanmakuSubtitleParams(BaseDanmakuSubtitleParams baseDanmakuSubtitleParams) {
    mBaseDanmakuSubtitleParams = baseDanmakuSubtitleParams;
  }

  public BaseDanmakuMaskParams getDanmakuMaskParams() {
    return mBaseDanmakuMaskParams;
  }

  public void setDanmakuMaskParams(BaseDanmakuMaskParams maskParams) {
    mBaseDanmakuMaskParams = maskParams;
  }

  public BaseDanmakuSubtitleParams.Language getChosenSubtitleLanguage() {
    return mChosenLanguage;
  }

  public void setChosenSubtitleLanguage(BaseDanmakuSubtitleParams.Language chosenLanguage) {
    mChosenLanguage = chosenLanguage;
  }

  public boolean isClosed() {
    return isClosed;
  }

  public void setClosed(boolean closed) {
    isClosed = closed;
  }

  public long getPageSize() {
    return pageSize;
  }

  public void setPageSize(long pageSize) {
    this.pageSize = pageSize;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public BaseDanmakuPageParams() {
  }

  protected BaseDanmakuPageParams(Parcel in) {
    // The flag is stored as an int, with 1 meaning closed. Any other value reads back as false.
    isClosed = in.readInt() == 1;
    // Reads must follow the write order: closed flag, then subtitle, then mask. Each nested object
    // loads with its own class's loader, and a null written by writeParcelable reads back as null.
    mBaseDanmakuSubtitleParams = in.readParcelable(BaseDanmakuSubtitleParams.class.getClassLoader());
    mBaseDanmakuMaskParams = in.readParcelable(BaseDanmakuMaskParams.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(isClosed ? 1 : 0);
    dest.writeParcelable(mBaseDanmakuSubtitleParams, flags);
    dest.writeParcelable(mBaseDanmakuMaskParams, flags);
  }

  /**
   * Parcel uses CREATOR to rebuild the object, and it delegates to the protected Parcel
   * constructor.
   */
  public static final Creator<BaseDanmakuPageParams> CREATOR = new Creator<BaseDanmakuPageParams>() {
    @Override
    public BaseDanmakuPageParams createFromParcel(Parcel in) {
      return new BaseDanmakuPageParams(in);
    }

    @Override
    public BaseDanmakuPageParams[] newArray(int size) {
      return new BaseDanmakuPageParams[size];
    }
  };
}
