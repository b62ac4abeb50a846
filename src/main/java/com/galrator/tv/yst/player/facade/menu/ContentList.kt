package com.galrator.tv.yst.player.facade.menu

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter may be null. onViewAttach and onViewDetach receive the list view being attached or
 * detached.
 */
interface ContentList {
    /**
     * 返回视图的适配器
     * @return RecyclerView.Adapter
     */
    fun getRecyclerAdapter(): RecyclerView.Adapter<*>?

    /**
     * 当列表视图被附加时，进行的一些操作
     * @param recyclerView 当前的列表视图
     */
    fun onViewAttach(recyclerView: RecyclerView)

    /**
     * 当列表视图被分离时，进行的一些操作
     * @param recyclerView 需要分离的列表视图
     */
    fun onViewDetach(recyclerView: RecyclerView)

    /**
     * 上报Content显示
     */
    fun reportContentShow()

    /**
     * 重置上报显示状态
     */
    fun resetReportShow()
}
