package com.galrator.tv.yst.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import bl.ViewIds

/**
 * Clips the background of [background] above the second list row's anchor on every pre-draw
 * and stretches it upward by the gap between the background and the list.
 * Returns a callback that restores the original background, or null if there is none.
 */
internal fun installPromotionListSurface(
    list: RecyclerView,
    background: View,
    updateDividers: () -> Unit,
): (() -> Unit)? {
    // With no background nothing is installed and null is returned.
    val original = background.background ?: return null
    // Restored when the surface is removed.
    val originalPivotY = background.pivotY
    val originalScaleY = background.scaleY
    val cashierList = list as? FullScreenCashierRecyclerView
    var backgroundTop = 0
    val rect = Rect()
    // Draws the original background only below backgroundTop.
    background.background = object : Drawable() {
        override fun draw(canvas: Canvas) {
            original.bounds = bounds
            val count = canvas.save()
            canvas.clipRect(bounds.left, backgroundTop, bounds.right, bounds.bottom)
            original.draw(canvas)
            canvas.restoreToCount(count)
        }

        override fun setAlpha(alpha: Int) = original.setAlpha(alpha)
        override fun setColorFilter(colorFilter: ColorFilter?) = original.setColorFilter(colorFilter)

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
    val listener = ViewTreeObserver.OnPreDrawListener {
        updateDividers()
        // Distance of the background below the list's top, never negative.
        cashierList?.normalContentTop = (background.top - list.top).coerceAtLeast(0)
        var targetTop: Int? = null
        var gap = 0
        for (i in 0 until list.childCount) {
            val item = list.getChildAt(i)
            val card = item.findViewById<FullScreenPromotionCard>(ViewIds.vip_promotion_card) ?: continue
            if (card.visibility != View.VISIBLE) continue
            rect.set(0, 0, card.width, card.height)
            list.offsetDescendantRectToMyCoords(card, rect)
            // A card above the list top gets a positive visible top, e.g. rect.top -50 gives 50.
            card.updateVisibleTop(-rect.top.toFloat())
            // The anchor is only taken from row 1 while the row at adapter position 0 is shown and
            // unfocused.
            if (list.getChildAdapterPosition(item) == 0 && !item.hasFocus()) {
                val rowItem = list.findViewHolderForAdapterPosition(1)?.itemView
                val row = rowItem?.findViewById<View>(ViewIds.view_bg)
                if (rowItem != null && row != null) {
                    rect.set(0, 0, row.width, row.height)
                    list.offsetDescendantRectToMyCoords(row, rect)
                    var top = rect.top
                    // A focused row with the corner poster bitmap shifts the anchor down.
                    val poster = row.background?.current as? BitmapDrawable
                    val bitmap = poster?.bitmap
                    val cornerPoster = rowItem.hasFocus() &&
                        bitmap?.width == 2396 &&
                        (bitmap.height == 396 || bitmap.height == 624)
                    if (cornerPoster) {
                        // For example, a row 300 high with a 396-high bitmap gives 300 * 18 / 396
                        // = 13 px (integer division).
                        top += row.height * 18 / bitmap!!.height
                    }
                    targetTop = list.top + top
                    // The upward stretch applies only while row 1 is unfocused; otherwise gap
                    // stays 0 and scale 1.
                    if (!rowItem.hasFocus()) {
                        gap = (background.top - list.top).coerceAtLeast(0)
                    }
                }
            }
        }
        var scale = 1f
        if (background.height > 0) {
            // For example, gap 40 and height 400 give 1.1. With the pivot at the bottom, the
            // bottom edge stays in place.
            scale = 1f + gap.toFloat() / background.height
        }
        background.pivotY = background.height.toFloat()
        background.scaleY = scale
        var y = 0
        targetTop?.let {
            // Maps the target into the unscaled background. For example, (100 + 40) / 1.1 = 127,
            // clamped to 0..height.
            y = ((it - background.top + gap) / scale).toInt().coerceIn(0, background.height)
        }
        // Redraws only when the clip line moves.
        if (backgroundTop != y) {
            backgroundTop = y
            background.invalidate()
        }
        // Returning true lets the frame draw.
        true
    }
    list.viewTreeObserver.addOnPreDrawListener(listener)
    // Undoes everything the install changed, including the list's normalContentTop.
    return {
        list.viewTreeObserver.removeOnPreDrawListener(listener)
        background.background = original
        background.pivotY = originalPivotY
        background.scaleY = originalScaleY
        cashierList?.normalContentTop = 0
    }
}
