package com.galrator.tv.yst.ui.main

import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * 轮播列表任务 - 延迟滚动到指定位置并居中显示
 *
 * @property fragment CarouselFragment 实例引用
 * @property position 目标滚动位置
 */
internal class ScrollToPositionTask(
    private val fragment: CarouselFragment,
    private val position: Int,
) : Runnable {

    /**
     * Scrolls first so the item gets laid out, then centers it after 200 ms. Either step is
     * skipped while the recycler is null.
     */
    override fun run() {
        fragment.getChannelRecycler()?.let { recycler ->
            recycler.scrollToPosition(position)
        }

        // 延迟200ms执行居中操作
        fragment.getChannelRecycler()?.let { recycler ->
            recycler.postDelayed(CenterItemTask(recycler, this), 200)
        }
    }

    /**
     * 居中任务 - 将指定位置的 item 滚动到视图中心
     *
     * @property recycler RecyclerView 引用
     * @property task ScrollToPositionTask 实例引用
     */
    private class CenterItemTask(
        private val recycler: TvRecyclerView,
        private val task: ScrollToPositionTask,
    ) : Runnable {
        override fun run() {
            val layoutManager = recycler.layoutManager
            layoutManager?.findViewByPosition(task.position)?.let { child ->
                val childCenter = child.top + child.height / 2
                val parentCenter = (task.fragment.getChannelRecycler()?.height ?: 0) / 2
                val dy = childCenter - parentCenter

                // Only scrolls downward. For example, child center 500 and parent center 360 give
                // dy 140. A negative dy, for an item above center, is ignored.
                if (dy > 0) {
                    recycler.scrollBy(0, dy)
                }
            }
        }
    }
}
