/*
 * Copies three query parameters from the launch URI into bundle_-prefixed keys, each empty when
 * the URI or parameter is absent, and adds play_control unchanged.
 */
package com.vallevan.lib.route

import android.net.Uri
import com.bilibili.lib.blrouter.MutableBundleLike

internal class UriQueryExtras(private val uri: Uri?, private val playControl: String) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_custom_style_id", uri?.getQueryParameter("custom_style_id") ?: "")
        it.put("bundle_order_id", uri?.getQueryParameter("order_id") ?: "")
        it.put("bundle_from_spmid", uri?.getQueryParameter("from_spmid") ?: "")
        it.put("play_control", playControl)
    }
}
