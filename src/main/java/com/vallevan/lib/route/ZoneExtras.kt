/*
 * Fills the router extras for opening a zone. The constructor arguments are written as strings,
 * and the ids from the optional bean's value are copied so the zone page receives the target
 * content fields.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class ZoneExtras(
    private val fromOutside: Any,
    private val isRequireDefaultFocus: Boolean,
    private val zoneId: String?,
    private val from: String,
    private val showExit: Boolean,
    private val value: ExternalBean.ExternalValue?,
    private val needInsertZone: Boolean,
    private val isForceRefreshTab: Boolean,
    private val bean: ExternalBean?
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("fromOutside", fromOutside.toString())
        extras.put("isRequireDefaultFocus", isRequireDefaultFocus.toString())
        extras.put("fromRouter", "true")
        // zoneId must be non-null here; a null throws NullPointerException when the extras are
        // filled.
        extras.put("zoneId", zoneId!!)
        extras.put("from", from)
        extras.put("showExit", showExit.toString())
        extras.put("defaultZone", value?.defaultZone ?: "")
        extras.put("needInsertZone", needInsertZone.toString())
        extras.put("refreshTab", isForceRefreshTab.toString())
        // focusType is added only when value and its focusType are both non-null; otherwise the
        // key is absent.
        value?.focusType?.let {
            extras.put("focusType", it)
        }
        // A null bean, a null value or a null field each give an empty string.
        extras.put("channelId",  bean?.value?.channelId ?: "")
        extras.put("avId",  bean?.value?.avId ?: "")
        extras.put("cId",  bean?.value?.cId ?: "")
        extras.put("epId",  bean?.value?.epId ?: "")
        extras.put("seasonId",  bean?.value?.seasonId ?: "")
        extras.put("eSportId",  bean?.value?.eSportId ?: "")
        extras.put("roomId",  bean?.value?.roomId ?: "")
        extras.put("recommend",  bean?.value?.recommend ?: "")
        extras.put("continuePlay",  bean?.value?.continuePlay ?: "")
    }
}
