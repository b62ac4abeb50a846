/*
 * Abstract player base that keeps the IMediaPlayer surface but answers most configuration calls
 * with no-ops or fixed values, leaving the remaining player methods to subclasses. A quality key
 * and name are stored as a pair through setQualityDefn, and isDefined checks a key against the six
 * format constants. Extra events, identified by the ON_EXTRA_INFO codes, go out through
 * notifyOnExtraInfo to the one listener registered with setOnExtraInfoListener, if any.
 */
package tv.danmaku.media.tencent;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public abstract class SimpleMediaPlayer2 extends AbstractMediaPlayer {

    /**
     * The extra-info codes are consecutive hex values, each one above the previous, from
     * ON_EXTRA_INFO through ON_EXTRA_INFO_LOADING_VIEW_CLOSED; a new code must avoid this run to
     * stay distinct.
     */
    public static final int ON_EXTRA_INFO = 0x111992;
    public static final int ON_EXTRA_INFO_PLAY_URL_GET = 0x111993;
    public static final int ON_EXTRA_INFO_PLAY_URL_GET_FAILED = 0x111994;
    public static final int ON_EXTRA_INFO_PREAD_PREPARING = 0x111995;
    public static final int ON_EXTRA_INFO_PREAD_PREPARED = 0x111996;
    public static final int ON_EXTRA_INFO_MIDAD_END_COUNTDOWN = 0x111997;
    public static final int ON_EXTRA_INFO_MIDAD_PLAY_COMPLETED = 0x111998;
    public static final int ON_EXTRA_INFO_MIDAD_START_COUNTDOWN = 0x111999;
    public static final int ON_EXTRA_INFO_POSTROLLAD_PREPARING = 0x11199a;
    public static final int ON_EXTRA_INFO_POSTROLLAD_PREPARED = 0x11199b;
    public static final int ON_EXTRA_INFO_PREAD_END = 0x11199c;
    public static final int ON_EXTRA_INFO_AD_RETURN_CLICK = 0x11199d;
    public static final int ON_EXTRA_INFO_AD_SKIP_CLICK = 0x11199e;
    public static final int ON_EXTRA_INFO_AD_EXIT_FULLSCREEN_CLICK = 0x11199f;
    public static final int ON_EXTRA_INFO_AD_WARNER_TIP_CLICK = 0x1119a0;
    public static final int ON_EXTRA_INFO_LOADING_VIEW_CLOSED = 0x1119a1;
    protected String mQualityDefnKey = "";
    protected String mQualityDefnName = "";
    /**
     * Single listener slot: a second setOnExtraInfoListener call replaces the first, and passing
     * null turns notifications off.
     */
    private SimpleMediaPlayer2.OnExtraInfoListener mOnExtraInfoListener;
    public static final String FORMAT_SD = "sd";
    public static final String FORMAT_SHD = "shd";
    public static final String FORMAT_HD = "hd";
    public static final String FORMAT_FHD = "fhd";
    public static final String FORMAT_MP4 = "mp4";
    public static final String FORMAT_MSD = "msd";
    /**
     * Name constants exist for four of the six format keys; mp4 and msd have none.
     */
    public static final String FORMAT_SD_NAME = "标清 270P";
    public static final String FORMAT_HD_NAME = "高清 360P";
    public static final String FORMAT_SHD_NAME = "超清 720P";
    public static final String FORMAT_FHD_NAME = "蓝光 1080P";

    public SimpleMediaPlayer2() {
    }

    /**
     * Both values are stored as given, with no check against isDefined, so a caller that needs a
     * known key has to test it first.
     */
    public void setQualityDefn(String qualityDefn, String qualityDefnName) {
        this.mQualityDefnKey = qualityDefn;
        this.mQualityDefnName = qualityDefnName;
    }

    public static boolean isDefined(String defn) {
        // The constant is on the left of each equals, so a null defn gives false instead of a
        // NullPointerException; matching is case-sensitive, so "HD" is false.
        return "fhd".equals(defn) || "hd".equals(defn) || "mp4".equals(defn) || "msd".equals(defn) || "sd".equals(defn) || "shd".equals(defn);
    }

    public ITrackInfo[] getTrackInfo() {
        // Returns null rather than an empty array, so callers must null-check before iterating.
        return null;
    }

    public void setOnExtraInfoListener(SimpleMediaPlayer2.OnExtraInfoListener listener) {
        this.mOnExtraInfoListener = listener;
    }

    /**
     * The args array is handed to the listener unchanged; with no listener the event is dropped,
     * and the listener's boolean result is ignored.
     */
    public void notifyOnExtraInfo(int what, Object... args) {
        if(this.mOnExtraInfoListener != null) {
            this.mOnExtraInfoListener.onExtraInfo(this, what, args);
        }

    }

    /**
     * Setting a surface does nothing here, as do the stream-type, data-source, wake, looping,
     * background and logging setters below; a subclass that needs any of them has to override it.
     */
    public void setSurface(Surface surface) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(Context context, Uri uri) {
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
    }

    public void setDataSource(FileDescriptor fd) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setDataSource(IMediaDataSource mediaDataSource) {
        // Unlike the other setDataSource overloads, which quietly do nothing, this one throws
        // IllegalStateException.
        throw new IllegalStateException("not supportd yet");
    }

    public void setLooping(boolean looping) {
    }

    public boolean isLooping() {
        return false;
    }

    public void setKeepInBackground(boolean keepInBackground) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public boolean isPlayable() {
        return true;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public int getVideoSarNum() {
        return 0;
    }

    /**
     * Both sample-aspect parts report 0, so a ratio computed from them has a zero denominator.
     */
    public int getVideoSarDen() {
        return 0;
    }

    public interface OnExtraInfoListener {
        boolean onExtraInfo(IMediaPlayer player, int what, Object... args);
    }
}
