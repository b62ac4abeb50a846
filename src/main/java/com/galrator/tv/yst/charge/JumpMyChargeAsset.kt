/*
 * Opens the coupon screen filtered to charge orders, passing the fixed type "3" and sub-type "5"
 * along with the caller's spmid and fromSpmid. start first finds the hosting Activity behind the
 * context. If there is none, it logs an error and returns without routing.
 */
package com.galrator.tv.yst.charge

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

object JumpMyChargeAsset {

    const val PATH_COUPON = "/coupon"
    const val KEY_COUPON_TYPE = "coupon_type"
    const val KEY_ORDER_SUB_TYPE = "order_sub_type"
    const val KEY_SPMID = "spmid"
    const val KEY_FROM_SPMID = "from_spmid"
    const val VALUE_TYPE_ORDER = "3"
    const val VALUE_SUB_TYPE_CHARGE = "5"

    @JvmStatic
    fun start(context: Context, spmid: String = "", fromSpmid: String = "") {
        // Unwraps the context to its Activity, since routeTo is handed an Activity here.
        val activity = TvUtils.getWrapperActivity(context)
        if (activity == null) {
            BLog.e("JumpMyChargeAsset", "start() skipped: host activity not found, context = $context")
            return
        }
        val uri = schemeUri(PATH_COUPON)
        BLRouter.routeTo(
            RouteRequest.Builder(uri).extras {
                // Both values are fixed, so every call asks for the same order category; spmid
                // values default to empty strings.
                put(KEY_COUPON_TYPE, VALUE_TYPE_ORDER)
                put(KEY_ORDER_SUB_TYPE, VALUE_SUB_TYPE_CHARGE)
                put(KEY_SPMID, spmid)
                put(KEY_FROM_SPMID, fromSpmid)
            }.build(),
            activity,
        )
    }
}
