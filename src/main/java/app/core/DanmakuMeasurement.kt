/*
 * Wraps a DanmakuEntry and holds mutable layout and timing state for one displayed item.
 * Dimension, meta and raw-data reads pass through to the wrapped entry. Frame count, x and
 * first-draw time are changed through the interface setters. Identity rests only on meta.id, so
 * equals and hashCode agree for any two entries that share an id.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import java.lang.ref.WeakReference

class DanmakuMeasurement(
    private val measurement: DanmakuEntry,
    private val y: Int,
    private var x: Float? = null,
    private var scaleX: Float? = null,
    private var step: Float? = null,
    override var frameCount: Int = 0,
    private var lastPlayFrameCount: Int? = null,
    private val timestamp: Long = System.currentTimeMillis(),
    private var firstDrawTime: Long? = null,
    override val label: String? = null,
    private var reference: WeakReference<AnimatedFrames>? = null
) : AnimatedFrames, DanmakuEntry {

    /**
     * Read through on every access, so changes in the wrapped entry show up here.
     */
    override val meta: IDmMeta
        get() = measurement.meta

    override val height: Int
        get() = measurement.height

    override val width: Int
        get() = measurement.width

    override val scale: Float
        get() = measurement.scale

    /**
     * True for the same instance or any DanmakuEntry whose meta.id matches, even when its position
     * or frame state differs.
     */
    override fun equals(other: Any?): Boolean {
        val entry = other as? DanmakuEntry ?: return false
        if (entry !== this && entry.meta.id != meta.id) return false
        return true
    }

    /**
     * The second line prints the object held by the weak reference, which is "null" once it has
     * been collected or was never set.
     */
    override fun toString(): String {
        val text = "id=${meta.id} p=${meta.progress} " +
            "y=${index} x=${getX()} w=$width sX=${getScaleX()} step=${getStep()} " +
            "fC=${frameCount} lPFC=${getLastPlayFrameCount()} lT=${getDuration()} " +
            "fDT=${delay} lI=${label} \n" +
            "  ${getReference()?.get()}"
        return text
    }

    override fun setFrameIndex(count: Int) {
        this.frameCount = count
    }

    override fun getRawData(): DanmakuPosition {
        return measurement.getRawData()
    }

    /**
     * Returns the construction timestamp in milliseconds, not a length of time.
     */
    override fun getDuration(): Long = timestamp

    override fun setDelay(time: Long?) {
        this.firstDrawTime = time
    }

    fun getX(): Float? = x

    /**
     * Exposes the stored x value, the same field that setScale writes.
     */
    override val scale2: Float?
        get() = x

    /**
     * Returns the vertical position given at construction; it never changes.
     */
    override val index: Int
        get() = y


    override fun setScale(x: Float?) {
        this.x = x
    }

    /**
     * Hashes only meta.id, matching equals.
     */
    override fun hashCode(): Int = meta.id.hashCode()

    override val delay: Long?
        get() = firstDrawTime

    fun getLastPlayFrameCount(): Int? = lastPlayFrameCount

    fun getMeasurement(): DanmakuEntry = measurement

    fun getReference(): WeakReference<AnimatedFrames>? = reference

    fun getScaleX(): Float? = scaleX

    fun getStep(): Float? = step
}
