package app.core

/**
 * 弹幕的配置
 *
 * @property duration 弹幕出现时长
 * @property hoverDuration 弹幕停顿时长
 * @property alpha 弹幕透明度
 * @property scale 弹幕缩放比例
 * @property overlap 是否允许重叠
 * @property verticalRange 弹幕显示的区域
 * @property targetFps 弹幕目标帧率
 */
data class DmConfig(
        val enabled: Boolean = false,
        override val duration: Long = 7000L,
        val hoverDuration: Long = 5000L,
        val alpha: Float = 1F,
        override val scale: Float = 1F,
        val overlap: Boolean = false,
        val verticalRange: Pair<Float, Float> = FloatRangeHolder.default,
        val targetFps: Float? = null
) : PlayerDisplayInfo {
    /**
     * The PlayerDisplayInfo members read differently named fields: sizeRange is verticalRange,
     * muted is overlap, progress is targetFps, volume is alpha, position is hoverDuration.
     */
    override val sizeRange: Pair<Float, Float>
        get() = verticalRange
    override val isEnabled: Boolean
        get() = enabled
    override val isMuted: Boolean
        get() = overlap
    override val progress: Float?
        get() = targetFps
    override val volume: Float
        get() = alpha
    override val position: Long
        get() = hoverDuration
}
