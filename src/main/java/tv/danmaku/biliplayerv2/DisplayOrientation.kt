package tv.danmaku.biliplayerv2

/**
 * Orientation of the video picture, from its width and height.
 */
enum class DisplayOrientation {
    LANDSCAPE,
    VERTICAL
}
