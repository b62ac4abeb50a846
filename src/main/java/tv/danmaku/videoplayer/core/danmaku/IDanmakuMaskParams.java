/*
 * Parcelable mask data giving a cid, duration, fps and mask URL.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.os.Parcelable;

/**
 * 弹幕遮罩
 */
public interface IDanmakuMaskParams extends Parcelable {
    long getCid();
    int getDuration();
    int getFps();
    String getMaskUrl();
}
