/*
 * Once a category update finishes, it routes back to the main page with the force-refresh extras
 * attached. The received category list goes unused, and every finish fires a new route.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.route.schemeUri

internal class CategoryUpdateRouter(
    private val context: Context,
) : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        val request =
            RouteRequest.Builder(schemeUri("/main"))
                .extras(ForceRefreshExtras)
                .flags(268468224)
                .build()
        // The route uses the context passed in at construction.
        BLRouter.routeTo(request, context)
    }
}
