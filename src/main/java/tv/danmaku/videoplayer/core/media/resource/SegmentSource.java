/*
 * Plain holder pairing a segment's URL with its duration in public fields.
 */
package tv.danmaku.videoplayer.core.media.resource;

public class SegmentSource {
    public int mDuration;
    public String mUrl;
}
