/*
 * Once the category manager finishes updating, restarts the main screen through the router with a
 * force_refresh extra; the category list itself is unused.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.route.schemeUri

private class RefreshDataListener(private val context: Context) : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        // NEW_TASK lets a non-Activity context start it, and CLEAR_TASK removes existing
        // activities first.
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main"))
            .extras {
                put("force_refresh", "true")
            }
            .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .build(), context)
    }
}
