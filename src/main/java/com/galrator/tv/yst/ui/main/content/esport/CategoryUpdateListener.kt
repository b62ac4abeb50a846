/*
 * When the category manager finishes updating, reopens the main route in a fresh task and ignores
 * the received list.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.route.schemeUri

internal class CategoryUpdateListener(private val context: Context) : CategoryManager.UpdateListener {

    override fun onFinished(list: List<CategoryMeta>) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/main"))
                .extras(DefaultExtrasInitializer)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .build(),
            context
        )
    }
}
