/*
 * Holds top bar view data for the expanded and folded states of the bubbles and right area, plus
 * the response, an intercept flag and the scroll-down folded variants.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarResponse

data class SettledViewData(
    val expandedBubbles: List<Any>?,
    val foldedBubbles: List<Any>?,
    val expandedRightView: TopRightViewData?, // 右侧区域-展开状态
    val foldedRightView: TopRightViewData? = null, // 右侧区域-收起状态
    // 余下的是补充信息
    val response: TopBarResponse? = null,
    val interceptRemote: Boolean = false,
    val scrollDownFoldBubbles: List<Any>? = null,
    private val scrollDownFoldRightView: TopRightViewData? = null,
) {
    /**
     * Labels the output TopBarViewData and includes the private scroll-down right view, which
     * callers cannot read directly.
     */
    override fun toString(): String {
        return "TopBarViewData(expandedBubbleList=$expandedBubbles, foldedBubbleList=$foldedBubbles, " +
            "expandedRightViewData=$expandedRightView, foldedRightViewData=$foldedRightView, " +
            "response=$response, interceptRemote=$interceptRemote, " +
            "scrollDownFoldBubbleList=$scrollDownFoldBubbles, scrollDownFoldRightViewData=$scrollDownFoldRightView)"
    }
}
