/*
 * Describes one audio stream: its encoding format, numeric id, primary and backup URLs, and
 * bandwidth.
 */
package tv.danmaku.videoplayer.core.api.media.resource;

import java.util.List;

public interface IAudioSource {
    Format getFormat();

    int getId();

    String getUrl();
    List<String> getBackupUrls();

    int getBandWidth();

    enum Format{
        FORMAT_AAC,
        FORMAT_DOLBY,
        FORMAT_DOLBY_ATMOS
    }
}
