/*
 * Holds mutable public playback options with defaults that callers set directly;
 * mLocalServerEnabled decides whether a non-DASH source gets a local server, and mSeekBeforeStart
 * is the only flag that defaults to true.
 */
package tv.danmaku.videoplayer.core.media.resource;

public class MediaConfigParams {
    public int mBufferWhenIdle = 0;
    public boolean mDolbyEnabled = false;
    public String mFrom = "vupload";
    public boolean mHevcEnabled = false;
    public boolean mHlsHevcEnabled = false;
    public boolean mLocalServerEnabled = false;
    public int mPriority = 0;
    public boolean mResetInsteadStop = false;
    public boolean mSeekBeforeStart = true;
    public boolean mStartWhenPrepared = false;
    public long mStartPosition = 0;
}
