// Stand-in for the ijk player engine's track description: its type and a format of string facts, written from its callers.
package tv.danmaku.ijk.media.player.misc;

import java.util.HashMap;
import java.util.Map;

public class IjkTrackInfo implements ITrackInfo {
    private final int mTrackType;
    private final Map<String, String> mFormat = new HashMap<>();

    public IjkTrackInfo(int trackType, Map<String, String> format) {
        mTrackType = trackType;
        if (format != null) {
            mFormat.putAll(format);
        }
    }

    @Override
    public int getTrackType() {
        return mTrackType;
    }

    @Override
    public IMediaFormat getFormat() {
        return mFormat::get;
    }
}
