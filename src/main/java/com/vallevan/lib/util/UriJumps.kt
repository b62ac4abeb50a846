/*
 * Appends source-tracking query parameters to a URI string and hands it to RouteHelper. A toast is
 * shown instead when the URI is null or blank.
 */
package com.vallevan.lib.util

import android.content.Context
import com.vallevan.lib.route.RouteHelper

/**
 * Desc 外部跳转工具方法。
 */


/**
 * 跳转到指定的链接
 */
fun jump(uri: String?, context: Context?, spmId: String = "", trackId: String = "") {
    if (uri.isNullOrBlank()) {
        "跳转失败".asShortToastShown()
        return
    }
    uri.run {
        var uriParams = uri
        // Uses "&" when a query already exists; for example, "a?x=1" becomes
        // "a?x=1&from_spmid=...".
        val linkParams =
            if (contains("?")) "&from_spmid=$spmId&internal_track_id=$trackId&spmid_from=$spmId" else "?from_spmid=$spmId&internal_track_id=$trackId&spmid_from=$spmId"
        uriParams += linkParams
        RouteHelper(context).handStrUrl(uriParams)
    }
}
