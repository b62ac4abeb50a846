/*
 * Two router bundle extras are added for the VIP coupon route: coupon_type 3 and the activity's
 * pvEventId as spmid.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 优惠券额外参数初始化器
 */
internal class CouponExtrasInitializer(
    private val activity: VipActivity,
) : (MutableBundleLike) -> Unit {
    override fun invoke(mutableBundleLike: MutableBundleLike) {
        mutableBundleLike.put("coupon_type", "3")
        mutableBundleLike.put("spmid", activity.pvEventId)
    }
}
