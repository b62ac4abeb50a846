/*
 * Draws bitmap danmakus onto a Canvas each frame, and draws one hovered item through a translucent
 * layer. drawDanmakus drops items that are not bitmap models, are invisible, have a recycled
 * bitmap, are outside their active time or are off screen, and draws the rest with the shared
 * paint. When overlap tracking is on, each drawn item is also passed to layoutItem, which groups
 * items by row and mode and logs collisions. setAlpha2 sets both the shared paint and the alpha
 * field, so it affects the normal pass and the hover layer alike.
 */
package com.bilibili.danmaku.lite.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.Log
import app.core.AnimatedFrames
import app.core.ChainBuilder
import app.core.DanmakuPosition
import app.core.DmBitmapModel
import app.core.DmHoverState
import app.core.computePosition
import app.core.isActive
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmSize

class DanmakuRenderer {
    /**
     * When true, drawDanmakus builds a fresh map on each call and passes every drawn item to
     * layoutItem for overlap logging.
     */
    private var trackOverlaps: Boolean = false

    /**
     * Opacity from 0 to 255 used for the hover layer; setAlpha2 keeps it in step with paint.alpha.
     */
    private var alpha: Int = 255

    /**
     * Shared by every item drawn in drawDanmakus, so its alpha applies to all of them.
     */
    private val paint: Paint by lazy {
        Paint()
    }

    // Groups drawn danmakus by row and mode and logs the ones overlapping an earlier one
    private fun layoutItem(
            aw: DmBitmapModel,
            ow: DanmakuPosition,
            size: IDmSize,
            map: MutableMap<String, MutableList<AnimatedFrames>>
    ) {
        val nx: AnimatedFrames = aw
        val scale2 = nx.scale2 ?: 0f
        // Items share a bucket only when both their y value and their mode, as text, match.
        val key = "${ow.y} + ${aw.meta.mode}"
        val list = map[key]
        // The first item in a bucket has nothing to collide with, so it only starts the list.
        if (list == null) {
            map[key] = mutableListOf(nx)
            return
        }

        // Picks the first earlier item in the bucket that collides; a missing scale2 counts as 0
        // on either side.
        val prev = list.firstOrNull { nx2 ->
            when (nx2.meta.mode) {
                DmMode.R2L -> {
                    // Right-to-left is clear if the new item starts past the earlier item's right
                    // edge, or that edge is at or left of 0; e.g. earlier scale2 100 and width 50
                    // give an edge of 150, so a new scale2 of 160 is clear and 120 overlaps.
                    val e =
                            scale2 > (nx2.scale2?.plus(nx2.width)
                                    ?: 0f) || (nx2.scale2?.plus(nx2.width)
                                    ?: 0f) <= 0f
                    !e
                }

                DmMode.L2R -> {
                    // Left-to-right is clear if the new item's right edge lies left of the earlier
                    // item's start, or the earlier item starts at or past the display width.
                    !(nx.width + scale2 < (nx2.scale2 ?: 0f) || (nx2.scale2 ?: 0f) >= size.width)
                }

                else -> false
            }
        }

        prev?.also {
            Log.d("Layouter", "Overlap\nprev:$prev")
            Log.d("Layouter", "next:$nx")
        }
        // Appended whether or not an overlap was found, so later items are compared against it
        // too.
        list.add(nx)
    }

    /**
     * Draws in collection order, so later items paint over earlier ones; items that are not
     * DmBitmapModel are skipped.
     */
    fun drawDanmakus(
            canvas: Canvas,
            danmakus: Collection<ChainBuilder<*>>,
            now: Long,
            offset: Long,
            displaySize: IDmSize,
            speed: Float,
            scale: Float?,
            strictFollow: Boolean
    ) {
        val map = if (trackOverlaps) mutableMapOf<String, MutableList<AnimatedFrames>>() else null
        danmakus.forEach { px ->
            val aw = px as? DmBitmapModel ?: return@forEach
            // Set on every bitmap model before any skip check below, and always holds the inverse
            // of strictFollow.
            aw.meta.strictFollowProgress = !strictFollow

            // invisible drawable
            if (!aw.isVisible) {
                return@forEach
            }

            // empty bitmap
            if (aw.item.isRecycled()) {
                return@forEach
            }

            // invalid time stamp
            if (!aw.isActive(now, offset, displaySize)) {
                return@forEach
            }

            // offscreen
            val ow = aw.computePosition(now, offset, displaySize, speed, scale, strictFollow)

            // left or right
            if (ow.x + aw.item.bitmap.width < 0 || ow.x > displaySize.width) {
                return@forEach
            }

            // top or bottom
            if (ow.y + aw.item.bitmap.height < 0 || ow.y > displaySize.height) {
                return@forEach
            }

            canvas.drawBitmap(aw.item.bitmap, ow.x, ow.y, paint)
            map?.also { layoutItem(aw, ow, displaySize, it) }
        }
    }

    /**
     * Draws only the hovered model, at the stored hover position rather than a recomputed one;
     * non-bitmap, invisible or recycled models are skipped.
     */
    fun drawHover(canvas: Canvas, hoverState: DmHoverState) {

        val px = hoverState.model
        if (px !is DmBitmapModel || !px.isVisible)
            return

        val aw = px
        if (aw.item.isRecycled()) {
            return
        }

        // Both branches push an offscreen layer that carries the current alpha and return the save
        // count; the bitmap is then drawn with a null paint, so the layer alone supplies the
        // opacity.
        val count = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayerAlpha(null, alpha)
        } else {
            val paint = Paint().apply {
                setAlpha(alpha)
            }
            // Below Lollipop, the layer is bounded by the current clip rectangle and saved with
            // ALL_SAVE_FLAG.
            val c = canvas.clipBounds
            canvas.saveLayer(c.left.toFloat(), c.top.toFloat(), c.right.toFloat(), c.bottom.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        }
        canvas.drawBitmap(aw.item.bitmap, hoverState.dmPosition.x, hoverState.dmPosition.y, null)
        // Restoring to the saved count composites the layer and also pops any saves made after it.
        canvas.restoreToCount(count)
    }

    /**
     * Expects a fraction of full opacity; the result is truncated and not clamped, e.g. 0.5 gives
     * 127.
     */
    fun setAlpha2(f: Float) {
        alpha = (255 * f).toInt()
        paint.alpha = alpha
    }
}
