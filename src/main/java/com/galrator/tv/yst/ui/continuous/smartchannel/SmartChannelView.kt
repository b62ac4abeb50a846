/*
 * Callbacks the presenter uses to drive the smart channel screen: showing and hiding the loading
 * indicator, showing tags and videos with a status and an error code, the no-more and empty
 * states, and tag-list errors.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface SmartChannelView : BaseView {
    /**
     * 隐藏正在加载动画
     */
    fun hideLoading()

    /**
     * 显示正在加载动画
     */
    fun showLoading(type: Int)

    /**
     * 显示分类Tag列表
     */
    fun showTags(selectedTagIndex: Int, status: Int, errCode: Int)

    /**
     * 显示视频列表
     */
    fun showVideos(statusTag: Int, status: Int, errCode: Int, params: BusinessPerfParams?)

    /**
     * 没有更多Tags了
     */
    fun showNoMore()
    /**
     * Takes no arguments, unlike the status-bearing show methods above it.
     */
    fun showEmptyView()

    /**
     * 通知Tag列表加载失败
     */
    fun notifyTagListError(code: Int? = null, msg: String? = null)
}
