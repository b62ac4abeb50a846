/*
 * Mutable set of playback options held in public fields with defaults. A media source returns it
 * from getMediaConfigParams, and callers read or change its fields directly.
 */
package tv.danmaku.videoplayer.core.api.media.resource;

public class MediaConfigParams {
    public boolean mHevcEnabled = false;
    public boolean mHlsHevcEnabled = false;
    public boolean mDolbyEnabled = false;
    public boolean mLocalServerEnabled = false;
    public boolean mEnableP2P = false;
    public boolean mStartWhenPrepared = false;
    public long mStartPosition = 0;
    public String mFrom = "vupload";
    public String mConfigJson;
    public int mPriority = 0;
    public int mBufferWhenIdle = 0;
    public boolean mIsLive = false;
    public boolean mOptBufferingStart = true;
}
