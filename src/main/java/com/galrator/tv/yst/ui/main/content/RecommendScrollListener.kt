/*
 * Switches the page background and the top bar while the recommend list scrolls. The work is done
 * only when the category has an area background or the fragment has a focus picture.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.IMain

class RecommendScrollListener(private val fragment: MainOtherFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 没有分类背景图且没有焦点图片时，不处理
        if (!hasAreaBg() && fragment.mFocusPictureUrl.isNullOrEmpty()) return

        // Uses 0 when there is no layout manager, so the branch that checks the top item runs.
        val firstPos = fragment.mLayoutManager?.findFirstVisibleItemPosition() ?: 0
        if (firstPos > 1) {
            // 进入推荐流后，有分类背景图则使用分类背景图，否则处理平台层焦点图
            updateBg()
        } else {
            val view = fragment.mLayoutManager?.findViewByPosition(0)
            if (view != null) {
                // 距离顶部还有 px_480 高度，显示顶部菜单栏
                val transY = -TvUtils.getDimensionPixelSize(DimenRes5.px_480)
                if (view.top >= transY) {
                    fragment.fixTopBar()
                }
            } else {
                // 第一个条目不可见
                updateBg()
            }
        }
    }

    /**
     * 是否有配置分类背景图
     */
    private fun hasAreaBg(): Boolean {
        return !fragment.mCategoryMeta?.areaBg.isNullOrEmpty()
    }

    private fun updateBg() {
        // Does nothing unless the hosting activity implements IMain.
        val main = fragment.activity as? IMain ?: return
        if (hasAreaBg()) {
            // 使用分类背景图
            main.displayBg(fragment.mCategoryMeta?.areaBg)
        } else {
            // 使用平台焦点图
            main.displayBg("")
        }
    }

}
