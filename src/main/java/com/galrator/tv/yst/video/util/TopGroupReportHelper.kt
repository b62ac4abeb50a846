package com.galrator.tv.yst.video.util

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

/**
 * Reports of the player's top group. Each event carries the top group's report map (avid, cid,
 * seasonid, epid, vider_type, internal_track_id, spmid, from_spmid, login) with the current card's
 * internal track id; without playable params that map is empty.
 */
class TopGroupReportHelper(private val topGroup: TopGroupWidget) {

    private fun currentCard(): AutoPlayCard? =
        topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    /** A click on a top group button, reported under its own event id. */
    fun reportClick(eventId: String) {
        NeuronReportHelper.reportClick(eventId, topGroup.buildReportMap(currentCard()?.internalTrackId))
    }

    /** A click on the buy (purchase entrance) button. */
    fun reportBuyClick(internalTrackId: String? = currentCard()?.internalTrackId) {
        NeuronReportHelper.reportClick(EVENT_BUY_CLICK, topGroup.buildReportMap(internalTrackId))
    }

    /**
     * The top group came into view. Its purchase entrance is the part reported, so only an OGV or
     * class card that carries a buy button sends the exposure.
     */
    fun reportTopGroupExposure() {
        val card = currentCard() ?: return
        val buyButton = when {
            AutoPlayUtils.isOGV(card.cardType) -> card.pgcExt?.buyButton
            AutoPlayUtils.isClass(card.cardType) -> card.cheeseExt?.buyButton
            else -> null
        }
        if (buyButton != null) {
            NeuronReportHelper.reportExposure(EVENT_BUY_SHOW, topGroup.buildReportMap(card.internalTrackId))
        }
    }

    companion object {
        private const val EVENT_BUY_CLICK = "ott-platform.play-control.purchase-entrance.0.click"
        private const val EVENT_BUY_SHOW = "ott-platform.play-control.purchase-entrance.0.show"
    }
}
