/*
 * Sends exposure and click tracking events for cards in a children's feed list through
 * NeuronReportHelper. delayReportItemShow reports cards from the top of the list down to the last
 * fully visible one, and saves the laid-out positions below it. pendingShowReport later reports
 * those saved positions in one pass. Every exposure goes through itemShowReport, which keeps a set
 * of card ids so each card is exposed only once per handler instance. Clicks are always reported,
 * with no such check.
 */
package com.galrator.tv.yst.ui.main.content.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils

class ChildFeedReportHandler {

    /**
     * Card ids already sent as exposures. Nothing here removes entries, so a card is reported at
     * most once while this handler lives.
     */
    private val consumeReportSet = HashSet<Long>()

    /**
     * Positions waiting for a later exposure report; null when nothing is pending.
     */
    private var pendingReportList: MutableList<Int>? = null

    fun delayReportItemShow(recyclerView: RecyclerView?, presenter: ChildFeedContract.Presenter, sourceFrom: String?) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let{
            // Visible positions and the play list are read inside the posted task, not at call
            // time.
            HandlerThreads.post(0) {
                var lastCompletelyVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
                val playList = presenter.getPlayList()
                // A result of -1 (no fully visible item), or a position past the end of the play
                // list, skips the immediate reports.
                if (lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition < playList.size) {
                    for (i in 0..lastCompletelyVisibleItemPosition) {
                        val card = playList[i]
                        // The page params are passed as the scene card and sourceFrom as the scene
                        // query.
                        itemShowReport(card, presenter.getPageParams(), i, sourceFrom)
                    }
                }
                // Items laid out beyond the last fully visible one are reported later
                if (lastCompletelyVisibleItemPosition < it.childCount - 1) {
                    // Example: if position 3 is the last fully visible item and there are 6
                    // children, this saves [4, 5]; with -1 it saves every child index from 0. Any
                    // earlier pending list is replaced.
                    pendingReportList = ArrayList()
                    for (i in lastCompletelyVisibleItemPosition + 1 until it.childCount) {
                        pendingReportList?.add(i)
                    }
                }
            }

        }
    }
    /**
     * item点击事件埋点
     */
    fun itemClickReport(item: AutoPlayCard, sceneCard: String?, sceneQuery: String?) {
        val map: MutableMap<String, String> = getClickCommon(
            item.recommendSceneCard,
            sceneCard,
            sceneQuery,
            item
        )

        NeuronReportHelper.reportClick("ott-platform.kids-recommend.content.0.click", map)

    }

    fun itemShowReport(card: AutoPlayCard, sceneCard: String?, position: Int, sceneQuery: String?) {
        // Checked before the map is built, so a duplicate card id sends no event.
        if (consumeReportSet.contains(card.cardId)) return
        val map = getShowCommon(card, sceneCard, sceneQuery, position)
        NeuronReportHelper.reportExposure(
            "ott-platform.kids-recommend.content.0.show",
            map
        )
        // The card is marked only after the exposure call returns.
        consumeReportSet.add(card.cardId)
    }

    private fun getClickCommon(
        sceneCard: String?,
        sceneQuery: String?,
        scmID: String?,
        card: AutoPlayCard
    ): MutableMap<String, String> {
        // The arguments arrive shifted. itemClickReport passes the card's recommendSceneCard as
        // sceneCard, its own sceneCard as sceneQuery, and its sceneQuery as scmID. Any null value
        // becomes an empty string.
        val map = mutableMapOf(
            "recommend_scene_card" to (sceneCard ?: ""),
            "recommend_scene_page" to (sceneQuery ?: ""),
            "scmid" to (scmID ?: ""),
            "avid" to AutoPlayUtils.getAID(card).toString(),
            "card_type" to card.cardType.toString())
        return map
    }

    private fun getShowCommon(
        card: AutoPlayCard,
        sceneCard: String?,
        sceneQuery: String?,
        position: Int
    ): MutableMap<String, String> {
        // Position is sent 1-based, so index 0 becomes "1". The timestamp is taken when the map is
        // built, and a null display id or position becomes an empty string.
        val map = mutableMapOf(
                "recommend_scene_card" to (card.recommendSceneCard ?: ""),
                "recommend_scene_page" to (sceneCard ?: ""),
                "scmid" to (sceneQuery ?: ""),
                "action_type" to "list_show",
                "action" to "列表曝光",
                "position" to (position + 1).toString(),
                "recommend_exposuretime" to System.currentTimeMillis().toString(),
                "brush" to (card.feedDisplayId?.toString() ?: ""),
                "new_position" to (card.feedDisplayPos?.toString() ?: ""),
                "avid" to AutoPlayUtils.getAID(card).toString(),
                "card_type" to card.cardType.toString()
                )
        return map
    }

    fun pendingShowReport(presenter: ChildFeedContract.Presenter, sceneCard: String?) {
        pendingReportList?.let{
            val playList = presenter.getPlayList()
            for (i in it.indices) {
                val index = it.get(i)
                // Saved indices beyond the current play list are skipped.
                if (index < playList.size) {
                    itemShowReport(playList[index], presenter.getPageParams(), index, sceneCard)
                }
            }
            // The list is cleared after one pass, so the saved positions are reported only once.
            pendingReportList = null
        }
    }


}
