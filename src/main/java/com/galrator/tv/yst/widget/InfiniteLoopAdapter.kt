/*
 * Makes a MultiTypeAdapter appear to repeat its items. When looping is on, it reports LOOP_COUNT
 * times the real item count. Before asking the superclass for a view type or a binding, it maps
 * every adapter position back onto the real list with a modulo. Looping is on whenever the real
 * count is at least minItemsForLoop, so with the default of 1 any non-empty list loops.
 */
package com.galrator.tv.yst.widget

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 无限循环Adapter
 *
 * 无限循环使用注意：
 * 1.loadMore加载更多等后端请求时，在onBind中尽量使用使用toRealPosition(position)转换后的真实数据
 * 2.在一屏之内item数量少于页面数量的情况，应该关闭不需要的按钮，避免循环带来的焦点异常问题
 */
class InfiniteLoopAdapter(
    private val minItemsForLoop: Int = DEFAULT_MIN_ITEMS
) : MultiTypeAdapter() {

    companion object {
        private const val LOOP_COUNT = 10000
        private const val DEFAULT_MIN_ITEMS = 1
    }

    override fun getItemCount(): Int {
        val realCount = super.getItemCount()
        return when {
            // An empty list reports 0 even when minItemsForLoop is 0 or less.
            realCount <= 0 -> 0
            isLoopEnabled() -> realCount * LOOP_COUNT
            else -> realCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View type and binding use the same mapping, so a holder created for a position is bound
        // with an item of that type.
        val realPosition = if (isLoopEnabled()) toRealPosition(position) else position
        return super.getItemViewType(realPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = if (isLoopEnabled()) toRealPosition(position) else position
        super.onBindViewHolder(holder, realPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val realPosition = if (isLoopEnabled()) toRealPosition(position) else position
        super.onBindViewHolder(holder, realPosition, payloads)
    }


    /**
     * 判断是否启用无限轮播：当数据量不少于minItemsForLoop时启用
     */
    private fun isLoopEnabled(): Boolean {
        return getRealItemCount() >= minItemsForLoop
    }

    /**
     * 获取真实数据条数
     */
    fun getRealItemCount(): Int = super.getItemCount()

    /**
     * 将虚拟位置转换为真实位置
     */
    fun toRealPosition(position: Int): Int {
        return when {
            // Example: with 3 real items, virtual position 10 maps to real position 1.
            getRealItemCount() > 0 -> position % getRealItemCount()
            else -> 0
        }
    }


}
