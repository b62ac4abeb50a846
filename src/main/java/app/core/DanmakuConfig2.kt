/*
 * Holds mutable danmaku display settings plus a cached view reply, and callers read and write the
 * fields directly. clear() drops only the cache pair, and resetDefaults() restores just part of
 * the display settings.
 */
package app.core

import com.fenrafen.bilibili.tv.DmViewReply

/**
 * 弹幕设置状态
 */
class DanmakuConfig2 {
    var enabled: Boolean = false
    var scrollEnabled: Boolean = false
    var bottomEnabled: Boolean = false
    var fixedEnabled: Boolean = false
    var proportional: Boolean = true
    var dense: Boolean = true
    var stretchEnabled: Boolean = true
    var outlineEnabled: Boolean = true
    var shadowEnabled: Boolean = true
    var shadowWidth: Float = 1.0F
    var overlapEnabled: Boolean = false
    var colorful: Boolean = false


    var speedFactor: Float = 0.25f
    var speedScale: Float = 0f
    var textSize: Float = 8.0f
    var density: Int = 0
    var bold: Boolean = false
    var glowEnabled: Boolean = false
    var alphaScale: Float = 0.8f
    var opacityRatio: Float = 1.0f
    var lineSpacing: Int = -1
    var laneMin: Int = -1
    var mirrored: Boolean = false
    var laneMax: Int = -1
    var blockedWords: Set<String> = LinkedHashSet()

    /**
     * Paired with viewReply, and clear() nulls both together.
     */
    var cacheKey: String? = null
    var viewReply: DmViewReply? = null

    fun clear() {
        viewReply = null
        cacheKey = null
    }

    /**
     * Reset values differ from the initializers for opacityRatio (0.8 vs 1.0), textSize (7 vs 8)
     * and density (1 vs 0). enabled, speedScale, alphaScale, the lane fields, mirrored and
     * blockedWords are left as they are.
     */
    fun resetDefaults() {
        speedFactor = 0.25f
        opacityRatio = 0.8f
        shadowWidth = 1.0f
        textSize = 7.0f
        density = 1
        bold = false
        bottomEnabled = false
        fixedEnabled = false
        scrollEnabled = false
        stretchEnabled = true
        colorful = false
        outlineEnabled = true
        overlapEnabled = false
    }
}
