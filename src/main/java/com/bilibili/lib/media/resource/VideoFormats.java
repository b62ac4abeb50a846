/*
 * Maps a live-stream format string onto the VFormat enum.
 */
package com.bilibili.lib.media.resource;

import androidx.annotation.Nullable;

public class VideoFormats {

    public static final String LIVE_FORMAT_FLV  = "flv";
    public static final String LIVE_FORMAT_FMP4 = "fmp4";
    public static final String LIVE_FORMAT_TS = "ts";

    public static final String LIVE_FORMAT_UNKNOWN = "unknown";

    /**
     * Matching is exact and case-sensitive: "ts" gives FORMAT_HLS_TS and "fmp4" gives
     * FORMAT_HLS_MP4, while null, "FLV" or "unknown" give FORMAT_UNKNOWN. FORMAT_MP4 and
     * FORMAT_DASH are never returned here.
     */
    public static VFormat transformFormat(@Nullable String accept) {
        if (accept == null) {
            return VFormat.FORMAT_UNKNOWN;
        }
        switch (accept) {
            case LIVE_FORMAT_FLV:
                return VFormat.FORMAT_FLV;
            case LIVE_FORMAT_TS:
                return VFormat.FORMAT_HLS_TS;
            case LIVE_FORMAT_FMP4:
                return VFormat.FORMAT_HLS_MP4;
            default:
                return VFormat.FORMAT_UNKNOWN;
        }
    }

    public enum VFormat {
        FORMAT_UNKNOWN,
        FORMAT_MP4,
        FORMAT_FLV,
        FORMAT_HLS_TS,
        FORMAT_HLS_MP4,
        FORMAT_DASH
    }

}
