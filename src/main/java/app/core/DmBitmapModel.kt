/*
 * Immutable chain element that pairs a danmaku bitmap with frame data delegated to an
 * AnimatedFrames. Its setters return changed copies. Equality and hashing depend only on meta.id,
 * so copies that differ in visibility or delay still compare equal.
 */
package app.core

data class DmBitmapModel(
    private val layout: AnimatedFrames,
    private val raster: DanmakuBitmap,
    override val isVisible: Boolean = true,
    private val fixedProgress: Long? = null
) : ChainBuilder<DanmakuBitmap>, AnimatedFrames by layout {

    override fun setVisible(visible: Boolean): ChainBuilder<DanmakuBitmap> {
        return copy(isVisible = visible)
    }

    override fun setDelay(delay: Long): ChainBuilder<DanmakuBitmap> {
        return copy(fixedProgress = delay)
    }

    override val item: DanmakuBitmap
        get() = raster

    /**
     * A delay set through setDelay pins progress; otherwise progress follows the layout's current
     * value.
     */
    override val progress: Long
        get() = fixedProgress ?: layout.progress

    override fun hashCode(): Int {
        return meta.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is DmBitmapModel && (other === this || other.meta.id == meta.id)
    }
}
