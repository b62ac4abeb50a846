/*
 * Fills router extras for a contest item: its cid is sent as both season id and resource id, and
 * its title as drawer name.
 */
package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.main.MainRecommendV3
import kotlin.jvm.internal.Ref

private class JumpDataRequestExtras(private val data: MainRecommendV3.Data, private val launchTrackId: Ref.ObjectRef<String>) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_season_id", data.contestDetail.cid.toString())
        it.put("from", generateFrom(data.contestDetail.cid.toString(), data.dataType.toString()))
        it.put("BUNDLE_LIVE_NEURON_FROM", "in")
        it.put("BUNDLE_LIVE_NEURON_RESOURCE", "area")
        it.put("BUNDLE_LIVE_NEURON_RESOURCE_ID", data.contestDetail.cid.toString())
        it.put("BUNDLE_LIVE_NEURON_DRAWER_NAME", data.title)
        // The track id is read from the ref when the lambda runs, so later assignments apply; a
        // null element is sent as an empty string.
        it.put("internal_track_id", launchTrackId.element ?: "")
    }
}
