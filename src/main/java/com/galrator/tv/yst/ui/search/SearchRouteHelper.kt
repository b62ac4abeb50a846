/*
 * Opens the index screen for a category and derives a darkened dominant color from a bitmap.
 * routeToCategory first closes any index screens already on the activity stack, then routes to a
 * new one with the category plus either a label or search params. A missing category shows a toast
 * instead.
 */
package com.galrator.tv.yst.ui.search

import android.content.Context
import android.graphics.Bitmap
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getDominantColor

object SearchRouteHelper {
    var currentCategory: String = ""
    var currentSearchParams: String = ""

    fun routeToCategory(
        context: Context,
        category: String, //分类 id
        searchParams: String = "",
        labelId: String = "",
        fromSpmid: String = "",
        hasCopyright: String? = ""
    ) {
        // An empty string and the literal text "null" both count as a missing category.
        if (category.isNotEmpty() && "null" != category) {
            ActivityStackManager.getInstance().killActivityByScheme("/index/bangumi")
            ActivityStackManager.getInstance().killActivityByScheme("/index")

            BLRouter.routeTo(
                RouteRequest.Builder(
                    schemeUri(
                        "/index/bangumi"
                    )
                ).extras {
                    put("bundle_category", category)
                    // A usable label id wins over search params, so at most one of them is sent;
                    // "0" also counts as no label.
                    if (labelId.isNotEmpty() && "null" != labelId && "0" != labelId) {
                        put("bundle_custom_style_id", labelId)
                    } else if (searchParams.isNotEmpty() && "null" != searchParams) {
                        put("bundle_search_params", searchParams)
                    }
                    put("bundle_back_home", "0")
                    put("bundle_from", fromSpmid)
                    put("bundle_has_copyright", hasCopyright ?: "")
                }.build(), context
            )
            return
        }
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), "索引类型为空")
    }

    fun getDominantColor(b: Bitmap?): Int? {
        if (b == null) return null
        // Each HSV sample is clamped before use, e.g. saturation 0.9 and value 0.8 become 0.6 and
        // 0.2, so the result stays muted and dark.
        return b.getDominantColor { hsv ->
            hsv[1] = hsv[1].coerceAtMost(0.6f) // 限制饱和度峰值
            hsv[2] = hsv[2].coerceAtMost(0.2f)  // 限制亮度峰值
        }
    }
}
