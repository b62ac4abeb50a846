/*
 * Feeds a continuous-play fragment from the shared recommend holder of RapidModeDataHolder instead
 * of its own requests. The first list is taken after a short delay in loadData; later appends,
 * prepends and full replacements arrive through a callback registered in onCreate and removed in
 * onDestroy. When the played index moves, the fragment posts PlayInteractionEvent, asks for more
 * cards near the end of the list and updates the ad label and cover. Report data gets a recommend
 * track id from the playing card.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.individuation.PlayInteractionEvent
import com.galrator.tv.yst.individuation.RapidDataCallback
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.support.ad.adStyleV186
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class IndividuationPlayFragment :BaseCtsFragment2(){
    override fun getFrom(): Int {
        return 11
    }

    override fun isPlayerNotInTop(): Boolean {
        return false
    }

    override fun hasAdLayout(): Boolean {
        return adStyleV186()
    }

    /**
     * Takes the second value of the locally stored history pair as the resume progress, or 0 when
     * there is no record.
     */
    override fun getResumeProgressFor(autoPlayCard: AutoPlayCard): Long {
        val pair = PlayHistoryReader.readLocal(autoPlayCard)
        return pair?.second ?: 0L
    }

    override val defaultFrom: Int get() {
        return 31
    }

    /**
     * Adds the playing card's internal_track_id, read from its recommendSceneCard JSON, to the
     * base report data; any parse or index error is swallowed and the base data is returned
     * unchanged.
     */
    override fun getReportData(): CommonData.ReportData {
        val data = super.getReportData()
        try {
            val autoPlayCard = ctsViewModel.ctsList[ctsViewModel.curPlayingVideoPosInList] as? AutoPlayCard
            if (autoPlayCard != null && autoPlayCard.recommendSceneCard != null) {
                var token: String? =
                    JSON.parseObject(autoPlayCard.recommendSceneCard)
                        .getString("internal_track_id")
                // Cards of type 14 replace the JSON token with "005-" followed by the ad creative
                // id, for example "005-42" for creative id 42.
                if (autoPlayCard.cardType == 14) {
                    token =
                        "005-" + autoPlayCard.adExt?.mCreativeId
                }
                // The launch track id is stored only while attached to an activity, because
                // requireActivity would throw otherwise.
                if (activity != null) {
                    LogParamsViewModel.get(requireActivity()).setLaunchTrackId(token ?: "")
                }
                data.internalTrackIdForRecommend = token
            }
        } catch (ignored: Throwable) {
        }
        return data
    }

    override fun loadData() {
        super.loadData()
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()

        // After 300 ms the holder's current data is loaded; lifecycleScope cancels this if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            delay(300)
            onDataLoaded(RapidModeDataHolder.getRecommendHolder().getData(), perfParams)
            perfParams.viewApiNode.end()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Appended lists go to the end, a single card goes to the front, and a full replacement
        // reloads the list and re-runs onPlayIndexChanged for the current position.
        RapidModeDataHolder.getRecommendHolder().addCallback(object : RapidDataCallback {
            override fun onDataAdded(list: List<AutoPlayCard>?) {
                ctsViewModel.addCtsDataToLast(list.orEmpty().toMutableList())
            }

            override fun onDataSet(list: List<AutoPlayCard>?) {
                val perfParams = BusinessPerfParams()
                perfParams.viewApiNode.start()
                // Start and end are called back to back, so this timing node measures no loading
                // work.
                perfParams.viewApiNode.end()
                onDataLoaded(list, perfParams)
                onPlayIndexChanged(ctsViewModel.curPlayingVideoPosInList)
            }

            override fun onDataAdded(index: Int, card: AutoPlayCard?) {
                if (card == null) {
                    return
                }
                ctsViewModel.addCtsDataToFirst(arrayListOf(card))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the holder's callbacks so the one added in onCreate stops reaching this
        // destroyed fragment.
        RapidModeDataHolder.getRecommendHolder().clearCallbacks()
    }

    /**
     * With 20 cards, position 11 and later trigger loadMore, since 11 >= 20 - 9; with 9 or fewer
     * cards every position does.
     */
    override fun onPlayIndexChanged(position: Int) {
        // ask for more data when the played item is close to the end of the list
        if (position >= ctsViewModel.ctsList.size - 9) {
            loadMore()
        }
        EventBus.getDefault().post(PlayInteractionEvent(1, position))
        onCardShown(position)
    }

    fun onPlayPositionSelected(position: Int) {
        EventBus.getDefault().post(PlayInteractionEvent(1, position))
    }

    fun onCardShown(position: Int) {
        updateAdTag(position)
    }

    private fun loadMore() {
        // A PlayInteractionEvent built with default arguments asks the holder side for more cards.
        EventBus.getDefault().post(PlayInteractionEvent())
    }

    /**
     * Shows the full-play text only when the card's ad extension has that tag and hides the label
     * otherwise, including when the position has no card; the cover layout is refreshed only when
     * the ad layout is enabled and a card exists.
     */
    private fun updateAdTag(position: Int) {
        val card = ctsViewModel.ctsList.getOrNull(position) as? AutoPlayCard
        val adExt = card?.adExt
        if (adExt?.hasFullPlayTag().orFalse()) {
            adLabelView?.text = adExt?.adTag?.fullPlayText
            adLabelView?.visibility = View.VISIBLE
        } else {
            adLabelView?.visibility = View.GONE
        }
        if (hasAdLayout() && card != null) {
            coverLayout?.updateAdCoverLayout(card, null, spmid, fromSpmid)
        }
    }
}
