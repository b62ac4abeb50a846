/*
 * Fills a router bundle with the banner's topic, group and play-focus ids, plus the source spmid,
 * the outside-entry flag, the track id and the loading icon, all read from the fragment and its
 * view model. Every value is stored as a string. Ids pass through nullOr with -1L before toString,
 * and a missing spmid or loading icon becomes an empty string.
 */
package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.ui.main.content.premium.view.ui.CommonBannerItemData
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

class PremiumRequestExtras(
    private val item: PremiumBannerItemModel,
    private val fragment: PremiumRegionFragment,
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        // The item must be a CommonBannerItemData, or this cast throws ClassCastException; raw
        // itself may be null, so every lookup below uses safe calls.
        val raw = (item as CommonBannerItemData).raw
        bundle.put("topic_id", nullOr(raw?.topic?.id, -1L).toString())
        bundle.put("group_id", nullOr(raw?.topic?.groupId, -1L).toString())
        bundle.put("from_spmid", fragment.mViewModel.regionData?.spmid ?: "")
        bundle.put("from_outside", orFalse(fragment.mMainInteraction?.isFromOutside()).toString())
        bundle.put("internal_track_id", fragment.trackId)
        bundle.put("loading_icon_url", fragment.mViewModel.bannerUiState.value.data?.loadingIcon ?: "")
        bundle.put("out_aid", nullOr(raw?.playFocus?.aid, -1L).toString())
        bundle.put("out_epid", nullOr(raw?.playFocus?.epId, -1L).toString())
    }
}
