/*
 * Grid layout manager that keeps the focused child centered by smooth-scrolling it to the middle
 * of the RecyclerView instead of using the default minimal scroll. Setting enableScroll to false
 * blocks all focus scrolling. The default behavior is used when the global focus-sync flag is off
 * or the child is the recommend header.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import tv.danmaku.android.log.BLog

open class AutoGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    /**
     * When false, every request to bring a child on screen is refused and the list does not move.
     */
    var enableScroll = true
    /**
     * Returns [dx, dy]. For example, a child at top 800 with height 200 in a parent 1080 tall
     * gives dy = 800 + 100 - 540 = 360.
     */
    private fun getScrollAmount(parent: RecyclerView, child: View): IntArray {
        val out = IntArray(2)
        // Offset that moves the child's center to the parent's center
        val yOffset = child.top + child.height / 2 - parent.height / 2
        val xOffset = child.left + child.width / 2 - parent.width / 2
        out[0] = xOffset
        out[1] = yOffset
        return out
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        // Returning false reports that no scroll was done for this request.
        if (!enableScroll) return false
        if (isDowngrade()) {
            Log.i("GlobalRecycledViewPool", " requestChildRectangleOnScreen downgrade ")
            return super.requestChildRectangleOnScreen(
                parent,
                child,
                rect,
                immediate,
                focusedChildVisible
            )
        }
        if(child.id == IdRes6.main_recommend_header){
            //首个Item单独处理
            return super.requestChildRectangleOnScreen(parent,child,rect, immediate, focusedChildVisible)
        }else{
            val out = getScrollAmount(parent, child)
            val dx = out[0]
            val dy = out[1]
            // The scroll is smooth and not immediate, even when the immediate flag asks for an
            // immediate scroll.
            parent.smoothScrollBy(dx, dy)
            BLog.i(
                "TvRecyclerView",
                "requestChildRectangleOnScreen ::dx $dx ::dy $dy"
            )
            //不调用父类方法 来反复滚屏 使Recyclerview锁定在焦点item居中
            return true
        }
    }

    private fun isDowngrade(): Boolean {
        return GlobalRecycledViewPool.disableFocusSync
    }
}
