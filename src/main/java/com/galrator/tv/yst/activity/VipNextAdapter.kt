/*
 * Builds a multi-type list adapter whose list starts empty: each MainRecommendV3 item goes to one
 * of two delegates chosen from its type field, and ModBottom items go to a bottom delegate, all
 * three sharing the activity weak reference and sourceType.
 */
package com.galrator.tv.yst.activity

import app.core.ModBottomDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.activity.delegate.VipTopChartDelegate
import com.galrator.tv.yst.activity.delegate.VipVideoContentDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import java.lang.ref.WeakReference
import java.util.ArrayList

class VipNextAdapter(
    private val weakReference: WeakReference<VipActivity>,
    private val sourceType: Int
) : MultiTypeAdapter() {
    companion object {
        /**
         * Joins the four values with hyphens, and a null shows as the text null, e.g. ("a", 100,
         * null, 2) gives a-100-null-2.
         */
        fun buildKey(alias: String?, height: Int, source: String?, sourceType: Int) = "$alias-$height-$source-$sourceType"
    }

    init {
        items = ArrayList()
        register(MainRecommendV3::class)
            .to(
                VipVideoContentDelegate(weakReference, sourceType),
                VipTopChartDelegate(weakReference, sourceType),
            )
            .withKotlinClassLinker { _, item ->
                when {
                    // Types 39 and 51 go to the chart delegate; any other type, e.g. 12, falls to
                    // the video content delegate.
                    item.type == 39 || item.type == 51 -> VipTopChartDelegate::class
                    else -> VipVideoContentDelegate::class
                }
            }
        register(ModBottom::class.java, ModBottomDelegate(weakReference, sourceType))
    }
}
