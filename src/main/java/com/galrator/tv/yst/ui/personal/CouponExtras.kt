/*
 * Adds a fixed coupon type, option value and page-view spmid to router extras, and holds no
 * per-call state.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike

object CouponExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("coupon_type", "3")
        extras.put("option", "37")
        extras.put("spmid", "ott-platform.ott-me.0.0.pv")
    }
}
