/*
 * Builds the recommendation ad background fragment from the card's activity info and shows it in
 * the fl_ad container. It also stores that fragment on the fragment so later ad clicks can reach
 * it. Any exception is reported and swallowed.
 */
package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.vallevan.lib.util.traceReport
import kotlin.jvm.internal.Ref

internal class IndividuationFragmentAddAdAction(
    private val data: AutoPlayCard,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val spmid: String,
    private val fragment: IndividuationFragment,
    private val fgTag: String,
    private val isVideoActivity: Boolean
): Function0<Any> {
    override fun invoke(): Any {
        return try {
            val title = (data as AbstractPlayCard).title ?: ""
            // Reading the ref at call time picks up a track id set after construction.
            val trackId = internalTrackId.element
            // A null activityInfo throws here and is handled by the catch below.
            FgRecommendAdBg.create(
                data.activityInfo!!,
                title,
                trackId,
                spmid,
                fragment.getCompactPlayer()?.getExtraInfoParam()?.playerInTopListener
            ) {
                // On completion, playback moves on only outside the video activity.
                if (!isVideoActivity) fragment.onPlayNext()
            }.run {
                fragment.recommendAdBg = this
                fragment.childFragmentManager.beginTransaction().replace(
                    R.id.fl_ad, this, fgTag
                ).commit()
            }
        } catch (e: Exception) {
            traceReport("feed FgRecommendAdBg fragment add fail: ${e.message}")
            Unit
        }
    }
}
