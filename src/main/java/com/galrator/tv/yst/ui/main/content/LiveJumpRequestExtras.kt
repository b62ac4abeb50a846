/*
 * Fills router extras for opening a live room: the room number becomes the season id, and the
 * source, resource, drawer and track values come from the caller.
 */
package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.main.MainRecommendV3
import kotlin.jvm.internal.Ref

private class LiveJumpRequestExtras(private val live: MainRecommendV3.NormalLive, private val from: String, private val lfrom: String, private val resource: Ref.ObjectRef<String>, private val resourceId: String, private val drawerName: String, private val zoneId: Int, private val launchTrackId: Ref.ObjectRef<String>) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_season_id", live.liveRoom.toString())
        it.put("from", from)
        it.put("BUNDLE_LIVE_NEURON_FROM", lfrom)
        // Both refs are read when the lambda runs, not when it is built, so values assigned after
        // construction are sent.
        it.put("BUNDLE_LIVE_NEURON_RESOURCE", resource.element)
        it.put("BUNDLE_LIVE_NEURON_RESOURCE_ID", resourceId)
        it.put("BUNDLE_LIVE_NEURON_DRAWER_NAME", drawerName)
        // For zoneId 5 this becomes ott-platform.ott-region.5.edition.all.click.
        it.put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-region.$zoneId.edition.all.click")
        it.put("internal_track_id", launchTrackId.element ?: "")
    }
}
