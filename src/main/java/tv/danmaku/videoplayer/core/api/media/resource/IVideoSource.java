/*
 * Describes one video stream: container format, codec, DRM type and key id, HDR flag, dimensions,
 * duration, frame rate, bandwidth, and primary and backup URLs. Implementations supply every
 * value; the interface holds no state.
 */
package tv.danmaku.videoplayer.core.api.media.resource;

import java.util.List;

public interface IVideoSource {

    Format getFormat();

    int getDrmType();

    String getDrmKid();

    boolean isHdr();

    int getId();

    int getWidth();

    int getHeight();

    long getDuration();

    String getDescription();

    int getBandWidth();

    String getUrl();
    List<String> getBackupUrls();

    Codec getCodec();

    String getFrameRate();

    enum Format{
        FORMAT_UNKNOWN,
        FORMAT_FLV,
        FORMAT_MP4,
        FORMAT_HLS,
        FORMAT_DASH,
    }

    enum Codec{
        CODEC_UNKNOWN,
        CODEC_H264,
        CODEC_H265,
        CODEC_AV1,
    }

}
