/*
 * Shows one row of video cards and reports an exposure event each time a card view is attached to
 * the window. Call setData first: it loads the row's items and stores the row number, 4K flag and
 * log callback that attach-time reporting reads. VideoVHV3 cards build their event parameters from
 * the callback's bundle and the item's fullScreen data. VideoVHVip cards leave the whole parameter
 * map to the callback.
 */
package com.galrator.tv.yst.ui.main.content

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper

class TopicVideoRvAdapter(
    val operateLayer: ITopicVideoChangeListener,
    val exposureSet: Set<Long>
) :
    MultiTypeAdapter() {
    /**
     * Row index from setData; VideoVHV3 reports it as given, while VIP cards pass line - 1 to the
     * callback.
     */
    var line = 0
        private set
    private var mIs4K = false
    private var callback: OnGetLogCallback? = null

    val is4K get() = mIs4K

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoVHV3) {
            // The adapter position indexes items, and location is reported one-based, so position
            // 0 reports "1".
            val data = items[holder.adapterPosition]
            val realData = (data as? MainRecommendV3.Data)
            var ogvType = ""
            var ugcId = ""
            var pgcId = ""
            // If the item is not MainRecommendV3.Data or preType is neither 1 nor 2, the type and
            // both ids stay empty.
            realData?.apply {
                // preType 1 is an OGV episode, 2 is a UGC video
                when (fullScreen?.preType) {
                    1 -> {
                        pgcId = fullScreen.preId.toString()
                        ogvType = "ogv"
                    }

                    2 -> {
                        ugcId = fullScreen.cid.toString()
                        ogvType = "ugc"
                    }

                }
            }
            // With no callback, the modular and partition fields are all reported empty.
            val bundle = callback?.logBundle
            NeuronReportHelper.reportExposure(
                "ott-ogv.ogv.video-card.content.show",
                mapOf(
                    "modular-line" to "$line",
                    "modular-id" to (bundle?.getString("modular-id") ?: ""),
                    "modular-name" to (bundle?.getString("modular-name") ?: ""),
                    "content-id" to (realData?.reportId ?: ""),
                    "location" to "${holder.adapterPosition + 1}",
                    "partition-id" to (bundle?.getString("partition-id") ?: ""),
                    "partition-name" to (bundle?.getString("partition-name") ?: ""),
                    "content-type" to ogvType,
                    "cid" to ugcId,
                    "epid" to pgcId,
                    ),
                            {
                // Only for preType 2 does the extra lambda call setParam on "epid" with true.
                if ( realData?.fullScreen?.preType == 2) {
                    it.setParam("epid", true)
                }
                }
            )
        } else if (holder is VideoVHVip) {
            val data = items[holder.adapterPosition]
            val realData = (data as? MainRecommendV3.Data)
            // If the callback is null or returns null, no VIP exposure is sent.
            val logBundle = callback?.getReportMap(line - 1, realData, holder.adapterPosition)
            logBundle?.let {
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.member-tab-content.content.show", logBundle
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        group: MainRecommendV3,
        mIs4K: Boolean,
        line: Int,
        callback: OnGetLogCallback?
    ) {
        this.line = line
        this.mIs4K = mIs4K
        this.callback = callback
        (items as? MutableList)?.clear()
        (items as? MutableList)?.addAll(group.data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null items list counts as zero cards.
        return items?.size ?: 0
    }
}
