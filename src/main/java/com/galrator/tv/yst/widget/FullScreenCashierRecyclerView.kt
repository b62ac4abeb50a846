/*
 * Draws a horizontal list in which some children are clipped at the top. The clip is set on the
 * shared canvas just for one drawChild call and then undone, so each child is judged and drawn on
 * its own. Focused children and children showing the promotion card are drawn in full.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import bl.ViewIds

/**
 * 全屏收银台横向列表
 *
 * 当 normalContentTop > 0 时，对未获得焦点且未显示 VIP 推广卡片的 child，
 * 用 clipRect 裁掉 normalContentTop 以上的部分。
 */
class FullScreenCashierRecyclerView : TvRecyclerView {

    /**
     * normalContentTop > 0 时触发裁剪，为裁剪区域的上边界
     */
    internal var normalContentTop: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // findViewById runs on every child each time the list draws, so the cheaper checks come
        // first.
        if (normalContentTop <= 0 || child.hasFocus() || child.findViewById<View>(ViewIds.vip_promotion_card)?.visibility == View.VISIBLE) {
            return super.drawChild(canvas, child, drawingTime)
        }

        val saved = canvas.save()
        // The clip uses the list's own coordinates, so with normalContentTop = 40 every clipped
        // child loses whatever falls in the list's top 40 pixels.
        canvas.clipRect(0, normalContentTop, width, height)
        val result = super.drawChild(canvas, child, drawingTime)
        // Restoring here stops the clip from leaking into siblings drawn afterwards.
        canvas.restoreToCount(saved)
        return result
    }

}
