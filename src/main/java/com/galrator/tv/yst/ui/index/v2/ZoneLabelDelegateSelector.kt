/*
 * Sends every ZoneLabel to ZoneCategoryBinder, whatever its position or content. The unchecked
 * cast fits the KClass type the linker expects.
 */
package com.galrator.tv.yst.ui.index.v2

import app.core.ZoneCategoryBinder
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.zone.ZoneLabel
import kotlin.reflect.KClass

object ZoneLabelDelegateSelector: (Int, ZoneLabel) -> KClass<out ItemViewDelegate<ZoneLabel, *>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pos: Int, t: ZoneLabel): KClass<out ItemViewDelegate<ZoneLabel, *>> = ZoneCategoryBinder::class as KClass<out ItemViewDelegate<ZoneLabel, *>>
}
