/*
 * Sends every ZoneName to ZoneChannelBinder, whatever its position or content. The unchecked cast
 * gives the KClass type the linker signature needs.
 */
package com.galrator.tv.yst.ui.index.v2

import app.core.ZoneChannelBinder
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.zone.ZoneName
import kotlin.reflect.KClass

object ZoneNameDelegateSelector: (Int, ZoneName) -> KClass<out ItemViewDelegate<ZoneName, *>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pos: Int, t: ZoneName): KClass<out ItemViewDelegate<ZoneName, *>> = ZoneChannelBinder::class as KClass<out ItemViewDelegate<ZoneName, *>>
}
