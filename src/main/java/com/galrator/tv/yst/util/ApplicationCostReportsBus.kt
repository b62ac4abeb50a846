/*
 * Exposes the routed "default" implementation that records main-page cost; get may return null.
 */
package com.galrator.tv.yst.util

import android.view.View
import com.bilibili.lib.blrouter.BLRouter

interface ApplicationCostReportsBus {
    // 设置主页记录
    fun recordMainPageCost(status: View?, err: Any? = null)

    companion object {
        fun get(): ApplicationCostReportsBus? = BLRouter.get(ApplicationCostReportsBus::class.java, "default")
    }
}
