/*
 * Fills route extras for a jump that comes from outside the app. Each field of the bean's value
 * goes under a fixed key, with "" when the value or the field is null, so every key is always
 * present. The from argument is passed through unchanged.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

/**
 * Copies the values of an external jump into the route extras, using "" for missing ones.
 */
internal class ExternalExtras(private val bean: ExternalBean, private val from: String) :
    Function1<MutableBundleLike, Unit> {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("zoneId", bean.value?.zoneId ?: "")
        extras.put("avId", bean.value?.avId ?: "")
        extras.put("cId", bean.value?.cId ?: "")
        extras.put("epId", bean.value?.epId ?: "")
        extras.put("seasonId", bean.value?.seasonId ?: "")
        extras.put("eSportId", bean.value?.eSportId ?: "")
        extras.put("roomId", bean.value?.roomId ?: "")
        extras.put("recommend", bean.value?.recommend ?: "")
        extras.put("continuePlay", bean.value?.continuePlay ?: "")
        extras.put("kid_region_new", bean.value?.kidRegionNew ?: "")
        extras.put("loc", bean.value?.loc ?: "")
        extras.put("from", from)
        // Stored as the string "true", not a boolean, like every other extra here.
        extras.put("fromOutside", "true")
        extras.put("stay", bean.value?.stay ?: "")
    }

}
