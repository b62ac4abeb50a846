/*
 * Reacts to a finished category update by routing to the main scheme path, with
 * EsportRefreshRouteExtras filling the route bundle. The received list is never read, and the
 * flags clear any existing task and start the target in a new one.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.route.schemeUri

internal class EsportCategoryUpdateListener(private val context: Context) : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main"))
                .extras(EsportRefreshRouteExtras)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .build(), context)
    }
}
