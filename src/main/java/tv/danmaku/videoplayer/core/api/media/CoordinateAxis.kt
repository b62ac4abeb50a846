package tv.danmaku.videoplayer.core.api.media

/*
 * @brief describe the coordinate axe.
 */
enum class CoordinateAxis {
    /**
     * AxisAll covers every axis at once, unlike the single-axis values.
     */
    AxisAll,
    AxisX,
    AxisY,
    AxisZ
}
