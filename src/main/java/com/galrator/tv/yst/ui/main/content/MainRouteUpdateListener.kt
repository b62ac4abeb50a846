/*
 * When the category update finishes, reopens the /main route carrying ForceRefreshExtras.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.route.schemeUri

class MainRouteUpdateListener(
    private val context: Context,
) : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        // NEW_TASK lets a non-Activity context start the route, and CLEAR_TASK drops the old task
        // so the main screen is rebuilt from scratch.
        BLRouter.routeTo(
            RouteRequest
                .Builder(schemeUri("/main"))
                .extras(ForceRefreshExtras)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .build(),
            context,
        )
    }
}
