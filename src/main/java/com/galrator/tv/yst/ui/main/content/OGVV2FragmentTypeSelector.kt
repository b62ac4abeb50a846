/*
 * Picks the item binder class for each row of a multitype list; index and data are ignored, so
 * every item uses VideoLineVHItemBinderV3.
 */
package com.galrator.tv.yst.ui.main.content

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import kotlin.reflect.KClass

internal object OGVV2FragmentTypeSelector : Function2<Int, MainRecommendV3, KClass<out ItemViewDelegate<MainRecommendV3, *>>> {
    override fun invoke(
        index: Int,
        data: MainRecommendV3
    ): KClass<out ItemViewDelegate<MainRecommendV3, *>> {
        return VideoLineVHItemBinderV3::class
    }
}
