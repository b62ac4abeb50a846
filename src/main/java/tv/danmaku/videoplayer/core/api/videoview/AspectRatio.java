package tv.danmaku.videoplayer.core.api.videoview;

/**
 * Scaling modes of the video view; declaration order fixes each ordinal().
 */
public enum AspectRatio {
    RATIO_ADJUST_CONTENT,
    RATIO_ADJUST_SCREEN,
    /**
     * scale to aspect ratio 4:3 , make sure the video would be fully displayed
     */
    RATIO_4_3_INSIDE,
    /**
     * scale to aspect ratio 16:9 , make sure the video would be fully displayed
     */
    RATIO_16_9_INSIDE,
    RATIO_CENTER_CROP,

    RATIO_FULL_SCREEN
}
