/*
 * Fetches the top-bar items from the API and hands them to a listener held only through a weak
 * reference, so the handler does not keep it alive. startRefresh enqueues the request. On success
 * or error the result passes through checkData, so the listener never receives an empty list.
 */
package com.galrator.tv.yst.topbar

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.TopbarItem
import com.galrator.tv.yst.support.FeedNumHelper
import com.galrator.tv.yst.util.SetupTimeManager
import java.lang.ref.WeakReference

/**
 * 负责处理顶部数据获取
 */
class TopBarRefreshHandler(listener: ITopBarRefreshListener) {
    private val listenerRef = WeakReference<ITopBarRefreshListener>(listener)

    val listenerWr: WeakReference<ITopBarRefreshListener>
        get() {
            return listenerRef
        }

    private fun sendTopBarRequest() {
        // The request type is 1 while the red point is shown, otherwise 0.
        val type = if (FeedNumHelper.showRedPoint) 1 else 0
        SetupTimeManager.trace("MainFragment sendTopBarRequest:enter")
        BiliAccount.get(FoundationAlias.getFapp()).run {
            ServiceGenerator.createService<BiliApiApiService>(BiliApiApiService::class.java)
                .topbar(type, accessKey)
                .enqueue(object : BiliApiDataCallback<List<TopbarItem>>() {
                    override fun onDataSuccess(data: List<TopbarItem>?) {
                        SetupTimeManager.trace("MainFragment sendTopBarRequest:onDataSuccess")
                        // If the listener has already been collected, the result is dropped
                        // silently.
                        listenerRef.get()?.onTopBarRefresh(checkData(data))
                        SetupTimeManager.trace("MainFragment sendTopBarRequest:end")
                    }

                    override fun onError(t: Throwable?) {
                        // Errors go through the same fallback, so the listener gets the four
                        // default items.
                        listenerRef.get()?.onTopBarRefresh(checkData(null))
                    }
                })
        }
    }

    /**
     * 过滤掉无用数据
     */
    fun checkData(items: List<TopbarItem>?): List<TopbarItem> {
        // Items are kept only if their type is between 4 and 8 inclusive.
        val filterData = items?.filter { topbarItem -> topbarItem.type in 4..8 }
        if (filterData.isNullOrEmpty()) {
            // Example: with null input, or only items of types 2 and 9, the result is four bare
            // items of types 4, 5, 6 and 7.
            return arrayOf(4, 5, 6, 7).map {
                TopbarItem().apply {
                    type = it
                }
            }
        }
        return filterData
    }

    fun startRefresh() {
        sendTopBarRequest()
    }
}
